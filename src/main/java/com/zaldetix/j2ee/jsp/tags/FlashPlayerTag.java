package com.zaldetix.j2ee.jsp.tags;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * A custom JSP tag that produces an EMBED element for a Flash movie
 * to be embedded in the HTML.
 *
 */
public class FlashPlayerTag extends TagSupport {

    /** Quality setting of 'low'. */
    public final static String QUALITY_LOW = "low";
    /** Quality setting of 'high'. */
    public final static String QUALITY_HIGH = "high";
    /**
     * These values are written unchanged into the EMBED quality attribute.
     */
    public final static String QUALITY_AUTOLOW = "autolow";
    public final static String QUALITY_AUTOHIGH = "autohigh";
    public final static String QUALITY_BEST = "best";
    private String name;
    private int width;
    private int height;
    private String quality;
    private String bgColor;
    private String url;
    private boolean play;
    private boolean loop;
    private boolean menu;
    /**
     * scale has no default and is left out of the output while it is null.
     */
    private String scale;

    /**
     * Default movie settings: 320x240, high quality, black background, plays and loops at once, no
     * menu. url has no default and is written as "null" if never set.
     */
    public FlashPlayerTag() {

        // id is the field inherited from TagSupport. It is not written into the EMBED element.
        id = "flashPlayer";
        name = "flashPlayer";
        width = 320;
        height = 240;
        quality = QUALITY_HIGH;
        bgColor = "#000000";
        play = true;
        loop = true;
        menu = false;
    }

    /**
     * Returns true if the movie replays continuously.
     *
     * @return boolean
     */
    public boolean isLoop() {
        return loop;
    }

    /**
     * If set to true, the movie replays continuously.
     *
     * @param loop
     */
    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    /**
     * Returns true if a floating menu displays when the user right-clicks
     * the object.
     *
     * @return boolean
     */
    public boolean isMenu() {
        return menu;
    }

    /**
     * If set to true, the floating menu displays when the user right-clicks
     * the object.  If set to false, the menu does not display but "About Flash
     * Player" does.
     *
     * @param menu
     */
    public void setMenu(boolean menu) {
        this.menu = menu;
    }

    /**
     * Returns true if the object begins playing as soon as it downloads.
     *
     * @return boolean
     */
    public boolean isPlay() {
        return play;
    }

    /**
     * If set to true, the movie starts playing as soon as it downloads.  If
     * set to false, the object is paused to begin.
     *
     * @param play
     */
    public void setPlay(boolean play) {
        this.play = play;
    }

    /**
     * Get the way the object scales.
     *
     * @return String
     */
    public String getScale() {
        return scale;
    }

    /**
     * Set the way the object scales within itself.
     *
     * @param scale
     */
    public void setScale(String scale) {
        this.scale = scale;
    }

    /**
     * Gets the background color for the movie.
     *
     * @return String
     */
    public String getBgColor() {
        return bgColor;
    }

    /**
     * Set the backgound color for the movie.
     *
     * @param bgColor
     */
    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    /**
     * Get the object's height in pixels.
     *
     * @return int
     */
    public int getHeight() {
        return height;
    }

    /**
     * Set the height of the object, in pixels.
     *
     * @param height
     */
    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Get the movie's name.
     *
     * @return String
     */
    public String getName() {
        return name;
    }

    /**
     * Set a name for the movie.
     *
     * @param name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Get the movie's quality factor.
     *
     * @return String
     */
    public String getQuality() {
        return quality;
    }

    /**
     * Set a quality for the movie.  Valid values are {@link #QUALITY_LOW},
     * {@link #QUALITY_HIGH}, {@link #QUALITY_AUTOLOW},
     * {@link #QUALITY_AUTOHIGH} or {@link #QUALITY_BEST}.  The default quality
     * is {@link #QUALITY_HIGH}.
     *
     * @param quality
     */
    public void setQuality(String quality) { this.quality = quality; }

    /**
     * Get the url path to the movie (swf) file.
     *
     * @return String
     */
    public String getUrl() { return url; }

    /**
     * Set the url for the movie to play.
     *
     * @param url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Get the object's width, in pixels.
     *
     * @return int
     */
    public int getWidth() {
        return width;
    }

    /**
     * Set the width of the movie, in pixels.
     *
     * @param width
     */
    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Output the movie html tags.
     */
    public int doStartTag() throws JspException {

        JspWriter jspWriter = pageContext.getOut();

        try {
            // Each string value goes through escapeAttribute, so a quote inside a value cannot end
            // the attribute early.
            jspWriter.println("<EMBED src=\"" + escapeAttribute(url) + "\" ");
            jspWriter.println("quality=\"" + escapeAttribute(quality) + "\" ");
            jspWriter.println("bgcolor=\"" + escapeAttribute(bgColor) + "\" ");
            // int and boolean values need no escaping; booleans print as "true" or "false".
            jspWriter.println("width=\"" + width + "\" height=\"" + height + "\" ");
            jspWriter.println("name=\"" + escapeAttribute(name) + "\" ");
            jspWriter.println("play=\"" + play + "\" ");
            jspWriter.println("loop=\"" + loop + "\" ");
            jspWriter.println("menu=\"" + menu + "\" ");
            if (scale != null) {
                jspWriter.println("scale=\"" + escapeAttribute(scale) + "\" ");
            }
            jspWriter.println("type=\"application/x-shockwave-flash\"");
            jspWriter.println("PLUGINSPAGE=\"http://www.macromedia.com/shockwave/download/index.cgi?P1_Prod_Version=ShockwaveFlash\">");
            jspWriter.println("</EMBED>");
        } catch (IOException ex) {
            // Only the message of the IOException is kept.
            throw new JspException(ex.getMessage());
        }

        // The tag's body is never evaluated.
        return TagSupport.SKIP_BODY;
    }

    /**
     * Escapes one character at a time, so a"b<c becomes a&quot;b&lt;c. Text that is already
     * escaped is escaped again ("&amp;" becomes "&amp;amp;"). A null value becomes "null" through
     * String.valueOf.
     */
    private static String escapeAttribute(String value) {

        String text = String.valueOf(value);
        StringBuilder sb = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&':  sb.append("&amp;");
                            break;
                case '<':  sb.append("&lt;");
                            break;
                case '>':  sb.append("&gt;");
                            break;
                case '"':  sb.append("&quot;");
                            break;
                case '\'': sb.append("&#39;");
                            break;
                default:   sb.append(c);
                            break;
            }
        }
        return sb.toString();
    }
}
