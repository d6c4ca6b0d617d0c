package com.zaldetix.j2ee.servlet;

import java.io.IOException;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.URI;
import java.net.URLEncoder;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.stream.Stream;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpSession;

import org.apache.catalina.Context;
import org.apache.catalina.startup.Tomcat;
import org.apache.tomcat.util.scan.StandardJarScanner;

/**
 * Tomcat 9 in this JVM on a free loopback port, serving a copy of the test web app
 * (src/test/resources/com/zaldetix/j2ee/webapp); the jm TLD is found in META-INF of the classes
 * on the class path. One HTTP client with cookies, so requests share a session.
 */
public class WebContainer {
	private final Tomcat tomcat = new Tomcat();
	private final Context context;
	private final Path docBase;
	private final CookieManager cookies = new CookieManager();
	private final HttpClient client = HttpClient.newBuilder().cookieHandler(cookies).build();

	public WebContainer(Path dir) throws Exception {
		docBase = dir.resolve("webapp");
		// Paths.get needs the web app resources to be a directory on disk; a URI inside a jar
		// would throw FileSystemNotFoundException.
		Path source = Paths.get(WebContainer.class.getResource("/com/zaldetix/j2ee/webapp").toURI());
		try (Stream<Path> files = Files.walk(source)) {
			for (Path p : (Iterable<Path>) files::iterator) {
				// The path is resolved through toString because a Path from another file system
				// provider cannot be resolved directly.
				Path target = docBase.resolve(source.relativize(p).toString());
				// Files.walk visits a folder before its contents, so each folder exists before its
				// files are written. Every file is read as UTF-8 text, so the resources must be
				// text. The placeholder defaults are the same as in TestDatabase.
				if (Files.isDirectory(p)) Files.createDirectories(target);
				else Files.write(target, Files.readString(p).replace("@contentRoot@", docBase + "/")
						.replace("@db.host@", System.getProperty("db.host", "127.0.0.1"))
						.replace("@db.user@", System.getProperty("db.user", "root"))
						.replace("@db.password@", System.getProperty("db.password", "")).getBytes(StandardCharsets.UTF_8));
			}
		}
		// Upload stores its files in images/.
		Files.createDirectories(docBase.resolve("images"));
		// Tomcat's working files stay under the temp dir.
		tomcat.setBaseDir(dir.resolve("tomcat").toString());
		// Port 0 picks a free port, and uri() reads the real one after start.
		tomcat.setPort(0);
		// The connector listens on loopback only.
		tomcat.getConnector().setProperty("address", "127.0.0.1");
		// The empty context path serves the app at the root, so URIs carry no prefix.
		context = tomcat.addWebapp("", docBase.toString());
		// the jm TLD lies in META-INF of target/classes, a directory on the class path
		((StandardJarScanner) context.getJarScanner()).setScanAllDirectories(true);
		// AWT starts here, not in a request (the captcha tag draws), so its threads keep this class loader
		java.awt.Toolkit.getDefaultToolkit().getSystemEventQueue();
		tomcat.start();
	}

	public Path docBase() {
		return docBase;
	}

	public ServletContext servletContext() {
		return context.getServletContext();
	}

	/** The session of this client's JSESSIONID cookie. */
	public HttpSession session() throws IOException {
		for (HttpCookie c : cookies.getCookieStore().getCookies()) {
			// This works only while the cookie's session is still live in the manager. After
			// invalidation, make a request first so the cookie store holds the new id.
			if (c.getName().equals("JSESSIONID")) return context.getManager().findSession(c.getValue()).getSession();
		}
		return null;
	}

	public URI uri(String path) {
		return URI.create("http://127.0.0.1:" + tomcat.getConnector().getLocalPort() + "/" + path);
	}

	public HttpResponse<String> send(HttpRequest.Builder request) throws Exception {
		return client.send(request.build(), HttpResponse.BodyHandlers.ofString());
	}

	public HttpResponse<String> get(String path) throws Exception {
		return send(HttpRequest.newBuilder(uri(path)));
	}

	/** POSTs the name/value pairs as a form. */
	public HttpResponse<String> post(String path, String... nameValues) throws Exception {
		StringBuilder form = new StringBuilder();
		// Arguments come in name, value pairs; an odd count throws ArrayIndexOutOfBoundsException.
		// Only values are encoded, so names must not need encoding.
		for (int i = 0; i < nameValues.length; i += 2) {
			form.append(i == 0 ? "" : "&").append(nameValues[i]).append('=')
					.append(URLEncoder.encode(nameValues[i + 1], StandardCharsets.UTF_8));
		}
		return send(HttpRequest.newBuilder(uri(path)).header("Content-Type", "application/x-www-form-urlencoded")
				.POST(HttpRequest.BodyPublishers.ofString(form.toString())));
	}

	public void stop() throws Exception {
		// destroy() after stop() also releases the connector and its port.
		tomcat.stop();
		tomcat.destroy();
	}
}
