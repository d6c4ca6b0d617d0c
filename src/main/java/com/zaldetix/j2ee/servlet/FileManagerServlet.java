/*
 * Serves an administrator-only file browser that lists a directory's entries as links, or shows a
 * file's text in a form for editing. Each response stores the File objects it linked in the
 * session under "files". The links carry only an index into that list as fileID, so the next
 * request resolves its target through the list saved by the previous one. With no fileID it starts
 * at the application's real root path. A file's form posts to UpdateContents with the file name
 * relative to that root.
 */
package com.zaldetix.j2ee.servlet;

import com.zaldetix.business.entity.User;
import com.zaldetix.io.ContentIO;
import com.zaldetix.jdbc.util.ColumnFormDisplayInfo;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Servlet that lets an administrator browse the application's files and
 * presents a selected file's contents in a HTML textarea for editing.
 */
public class FileManagerServlet extends JMServlet {

  @Override
  public void doPost( HttpServletRequest request, HttpServletResponse response )
          throws ServletException, IOException {
    // Sets up the session that getSession() returns on the next line.
    super.doPost( request, response );
    final HttpSession session = getSession();

    final User person = ( User ) session.getAttribute( "user" );

    // Requests with no logged-in user, or a user who is not an administrator, go back to the
    // context root.
    if ( person == null || !person.isAdministrator() ) {
      response.sendRedirect( request.getContextPath() );
      return;
    }

    // -1 means no selection, which starts the listing at the application root.
    int fileID = -1;
    final String sFileID = request.getParameter( "fileID" );
    if ( sFileID != null ) {
      fileID = Integer.parseInt( sFileID );
    }

    File selectedFile;

    if ( fileID == -1 ) {
      final String fileName = getRealPath();
      selectedFile = new File( fileName );
    } else {
      final ArrayList<File> files = ( ArrayList<File> ) session.getAttribute( "files" );
      // With no saved list, for example in a new session, an index cannot be resolved, so the user
      // is sent back to the root.
      if ( files == null ) {
        response.sendRedirect( request.getContextPath() );
        return;
      }
      // The index must lie within the list saved by the previous response.
      selectedFile = files.get( fileID );
    }

    final PrintWriter out = response.getWriter();
    out.println( "<p>THIS IS HERE FOR TESTING:  " + selectedFile.getAbsolutePath() + "</p>" );

    out.println( "<table width=\"500\">" );
    if ( selectedFile.isDirectory() ) {

      // listFiles returns null on an I/O error, which is handled like an empty directory.
      final File[] files = selectedFile.listFiles();
      if ( files != null && files.length != 0 ) {
        int slash;
        final ArrayList<File> fileList = new ArrayList<File>();
        String dir = selectedFile.getAbsolutePath();
        // Whichever search matches, the check below resets slash to the last separator, so
        // "/srv/app/." and "/srv/app/docs" both give the entry "/srv/app".
        slash = dir.indexOf( File.separator + "." + File.separator );
        if ( slash < 0 ) {
          slash = dir.indexOf( File.separator + "." );
        }
        if ( slash < 0 ) {
          slash = dir.lastIndexOf( File.separatorChar );
        }
        if ( slash >= 0 ) {
          slash = dir.lastIndexOf( File.separatorChar );
        }
        if ( slash >= 0 ) {
          // first entry links to the parent directory
          dir = dir.substring( 0, slash );
          fileList.add( new File( dir ) );
        }

        // Index 0 is the parent entry whenever one was added, and the directory's entries follow
        // it.
        fileList.addAll( Arrays.asList( files ) );

        // Replaces the previous list, so links on any older page now resolve against this one.
        session.setAttribute( "files", fileList );
        int i = 0;
        for ( File file : fileList ) {
          out.println( "<tr><td><a href=\"" + request.getRequestURI() +
                       "?fileID=" + ( i++ ) + "\">" + file.getName() + "</a></td></tr>" );
        }
      } else {
        // Only sets a request attribute; nothing about the empty directory is printed here.
        request.setAttribute( "content", "No Files In Directory: " + selectedFile.getAbsolutePath() );
      }
    } else {
      final String fileName = selectedFile.getAbsolutePath();

      final ContentIO io = new ContentIO();
      io.readFile( fileName );
      final String contents = io.getContents();

      final ArrayList<File> list = new ArrayList<File>();
      // A one-entry list, so the fileID=0 link below leads back to the file's directory.
      list.add( selectedFile.getParentFile() );
      session.setAttribute( "files", new ArrayList<File>( list ) );

      out.println( "<tr><td><a href=\"" + request.getRequestURI() +
                   "?fileID=0\">" + selectedFile.getParent() + "</a></td></tr>" );

      out.println( "<tr><td><form action=\"UpdateContents?fileName=" +
                   URLEncoder.encode( fileName.substring( new File( getRealPath() ).getAbsolutePath().length() ), "UTF-8" ) +
                   "\" method=\"post\">" );
      out.println( "<textarea name=\"contents\">" + ColumnFormDisplayInfo.escapeHTML( contents ) + "</textarea></td></tr>" );
      out.println( "<tr><td><input type=\"submit\" value=\"Save\"/>" );
      out.println( "</form></td></tr>" );
    }
    out.println( "</table>" );
  }
}
