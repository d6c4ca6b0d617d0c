/*
 * Produces a captcha image for the current session and writes an img element pointing at it.
 * doEndTag first deletes the file recorded under the session attribute "last-captcha". It then
 * writes a new JPEG under contentRoot plus imagePath, stores the chosen key in both page and
 * session scope under sessionKey, and records the new file so the next call can delete it.
 * Attributes return to their defaults through init() after each use.
 */
package com.zaldetix.j2ee.jsp.tags;

import com.zaldetix.graphics.JPEGWriter;
import com.zaldetix.j2ee.html.IMGElement;
import com.zaldetix.j2ee.sgml.DuplicateAttributeException;
import com.zaldetix.j2ee.sgml.IllegalAttributeException;

import java.io.File;
import java.io.IOException;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspException;

public class CaptchaTag extends AbstractTag {

   private String type;
   private String contentRoot;
   private String imagePath;
   private String sessionKey;
   private int width;
   private int height;
   
   /**
    * Default values: sessionKey "captcha" and a 100 by 50 image. doEndTag calls this again at the
    * end, so a reused instance starts from these values.
    */
   protected void init() {
      super.init();
      type = "image";
      contentRoot = null;
      imagePath = null;
      sessionKey = "captcha";
      width = 100;
      height = 50;
   }
   
   public String getType() {
      return type;
   }
   
   public void setType(String type) {
      this.type = type;
   }
   
   public String getContentRoot() {
      return contentRoot;
   }
   
   public void setContentRoot(String contentRoot) {
      this.contentRoot = contentRoot;
   }
   
   public String getImagePath() {
      return imagePath;
   }
   
   public void setImagePath(String imagePath) {
      this.imagePath = imagePath;
   }
   
   public String getSessionKey() {
      return sessionKey;
   }
   
   public void setSessionKey(String sessionKey) {
      this.sessionKey = sessionKey;
   }
   
   public int getWidth() {
      return width;
   }
   
   public void setWidth(int width) {
      this.width = width;
   }
   
   /**
    * Lets the attribute come in as text or as a number. Null and other types leave width
    * unchanged. A String is parsed, so "120" gives 120 and non-numeric text throws
    * NumberFormatException. A Number is truncated by intValue, so 12.7 gives 12.
    */
   public void setWidth(Object width) {
      if (width == null) return;
      if (width instanceof String) {
         this.width = Integer.parseInt((String) width);
      } else if (width instanceof Number){
         this.width = ((Number) width).intValue();
      }
   }
   
   public int getHeight() {
      return height;
   }
   
   public void setHeight(int height) {
      this.height = height;
   }
   
   /**
    * Same conversion as setWidth(Object): null and unknown types are ignored, text is parsed and
    * numbers are truncated.
    */
   public void setHeight(Object height) {
      if (height == null) return;
      if (height instanceof String) {
         this.height = Integer.parseInt((String) height);
      } else if (height instanceof Number){
         this.height = ((Number) height).intValue();
      }
   }
   
   public int doEndTag() throws JspException {
   
      try {
         
         SecretKeyIcon captcha = new SecretKeyIcon(width, height);
         
         HttpSession session = pageContext.getSession();
         
         // The previous image is removed before the new one is written, so each session keeps at
         // most the file named in "last-captcha".
         removeOldCaptcha((String) session.getAttribute("last-captcha"));

         // fileName is relative to contentRoot. The session id plus the current millisecond make
         // the name distinct per session and per call. The same relative name becomes the img src
         // below, while the file itself is written to contentRoot + fileName.
         String fileName = imagePath + "captcha-" + session.getId() + "-" + 
            System.currentTimeMillis() + ".jpg";
         
         JPEGWriter jpegWriter = new JPEGWriter();
         jpegWriter.writeJPEG(captcha.getImage(), contentRoot + fileName);
         
         System.out.println("CaptchaTag.doEndTag(): Session key is " + sessionKey);
         System.out.println("CaptchaTag.doEndTag(): Generated Captcha on session key " + sessionKey);
         
         // The key goes to page scope for the rest of this page and to the session, where a later
         // request can check the submitted answer under the same sessionKey.
         pageContext.setAttribute(sessionKey, captcha.getChosenKey());
         pageContext.setAttribute("sessionID", session.getId());
         session.setAttribute(sessionKey, captcha.getChosenKey());
         // The full file path is stored, not the relative name, because removeOldCaptcha opens it
         // directly as a File.
         session.setAttribute("last-captcha", contentRoot + fileName);
         
         IMGElement imgElement = new IMGElement(fileName);
         imgElement.addAttribute("style", "text-align: middle");
         pageContext.getOut().write(imgElement.toString());
         
      } catch (IOException e) {
         throw new JspException("CaptchaTag.doEndTag: IOException writing JPG file", e);
      } catch (DuplicateAttributeException e) {
         throw new JspException("CaptchaTag.doEndTag: DuplicatAttributeException creating img element", e);
      } catch (IllegalAttributeException e) {
         throw new JspException("CaptchaTag.doEndTag: Illegal attribute exception creating img element", e);
      }
      
      init();
      return EVAL_PAGE;
   }
   
   /**
    * A null name means there is no earlier captcha; a path that no longer exists is skipped.
    */
   private static void removeOldCaptcha(String fileName) {
      if (fileName == null) return;
      File file = new File(fileName);
      if (file.exists()) file.delete();
   }
}
