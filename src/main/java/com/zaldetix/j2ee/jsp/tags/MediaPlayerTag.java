package com.zaldetix.j2ee.jsp.tags;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

/**
 * Output the HTML content necessary to run the Microsoft Windows Media Player in 
 * the web browser.
 * 
 * 
 */
public class MediaPlayerTag extends AbstractTag {
	
    /**
     * The default 320x240 size is written to both the OBJECT and the embed element.
     */
    private int width = 320;
    private int height = 240;
    private String sendPlayStateChangeEvents;
    private String autoStart;
    private String uiMode;
    private int playCount = 1;
    private String url;
    
    
    public MediaPlayerTag() {
		
		super();

		// Every instance starts with id and name "mediaPlayer", so two players on one page share
		// them unless setId or setName is called.
		setId("mediaPlayer");
		setName("mediaPlayer");
    }
    
    
	/**
     * Turn autoStart on or off.
	 * @param autoStart the autoStart property.
	 */
	public void setAutoStart(String autoStart) {
		
		this.autoStart = autoStart;
	}
	
	
	public void setHeight(int height) {
		
		this.height = height;
	}
	
	
	/**
     * Specify the number of times for the media player to repeat playing.
	 * @param playCount the playCount property.
	 */
	public void setPlayCount(int playCount) {
		
		this.playCount = playCount;
	}
	
	
	/**
     * Determine whether the media player sends playstate change events.
	 * @param sendPlayStateChangeEvents the sendPlayStateChangeEvents property.
	 */
	public void setSendPlayStateChangeEvents(String sendPlayStateChangeEvents) {
		
		this.sendPlayStateChangeEvents = sendPlayStateChangeEvents;
	}
	
	
	/**
     * Set visible User-Interface mode.
	 * @param uiMode the uiMode property.
	 */
	public void setUiMode(String uiMode) {
		
		this.uiMode = uiMode;
	}
	
	
	public void setWidth(int width) {
		
		this.width = width;
	}
	
	
	/**
     * Set the player URL.
	 * @param url the url property.
	 */
	public void setUrl(String url) {
		
		this.url = url;
	}

	
	/**
	 * The OBJECT opening tag is written across several lines and stays open until the "type" line.
	 * Any new attribute must be written before that line.
	 */
	public int doStartTag() throws JspException {
		
		final JspWriter jspWriter = pageContext.getOut();
		
		try {
			
			jspWriter.println(
				new StringBuilder("<OBJECT id=\"").
				append(getId()).
				append("\" name=\"").
				append(getName()).
				append("\" ").
				toString());
			
			if (getCssClass() != null) {
				
				jspWriter.println(
					new StringBuilder("class=\"").
					append(getCssClass()).
					append("\"").
					toString());
			}
			
			if (getCssStyle() != null) {
				
				jspWriter.println(
					new StringBuilder("style=\"").
					append(getCssStyle()).
					append("\"").
					toString());
			}
			
			jspWriter.println(
				new StringBuilder("width=\"").
				append(width).
				append("\" height=\"").
				append(height).
				append("\"").
				toString());
			
			// This class id selects the player control. It is written unchanged on every call.
			jspWriter.println(
				"CLASSID=\"CLSID:6BF52A52-394A-11d3-B153-00C04F79FAA6\"");
			
			jspWriter.println("type=\"application/x-oleobject\">");
			
			// These PARAM elements are written only when their property is set. PlayCount is
			// always written and defaults to 1.
			if (url != null) {
				
				jspWriter.println(
					new StringBuilder("<PARAM NAME=\"URL\" VALUE=\"").
					append(url).
					append("\">").
					toString());
			}
			
			if (sendPlayStateChangeEvents != null) {
				
				jspWriter.println(
					new StringBuilder("<PARAM NAME=\"SendPlayStateChangeEvents\" VALUE=\"").
					append(sendPlayStateChangeEvents).
					append("\">").
					toString());
			}
			
			if (autoStart != null) {
				
				jspWriter.println(
					new StringBuilder("<PARAM NAME=\"AutoStart\" VALUE=\"").
					append(autoStart).
					append("\">").
					toString());
			}
			
			if (uiMode != null) {
				
				jspWriter.println(
					new StringBuilder("<PARAM name=\"uiMode\" value=\"").
					append(uiMode).
					append("\">").
					toString());
			}
			
			jspWriter.println(
				new StringBuilder("<PARAM name=\"PlayCount\" value=\"").
				append(playCount).
				append("\">").
				toString());
			
			// set up an embed object for anything that isn't IE
			jspWriter.print(
				new StringBuilder("<embed id=\"videoEmbed\" TYPE=\"application/x-mplayer2\" SRC=\"").
				append(url).
				append("\"").
				toString());

			// The earlier print has no newline, so these attributes continue the same embed tag.
			jspWriter.println(
				new StringBuilder(" WIDTH=\"").
				append(width).
				append("\" HEIGHT=\"").
				append(height).
				append("\" AUTOSTART=\"").
				append(autoStart).
				append("\"/>").
				toString());
			
			
			jspWriter.println("</OBJECT>");

		}
		catch (IOException e) {
			
			// Only the message of the IOException is passed on.
			throw new JspException(e.getMessage());
		}
		
		// The tag body is never evaluated.
		return SKIP_BODY;
	}
}
