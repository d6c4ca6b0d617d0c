package com.zaldetix.j2ee.html;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Element-name groups and attribute-name lists used to build element schemas. Several arrays below
 * are built from earlier fields, so their textual order matters: static fields initialize top to
 * bottom, and a field read before its initializer has run is still null.
 */
public final class W3CConstants
  {
    //-------------------------------------------------------------------
    //---------------------------- Classes ------------------------------
    //-------------------------------------------------------------------
    
    public static final String[] FONTSTYLE = new String[]
      {
        "b",        "big",      "i",        "s",        "small",
        "strike",   "tt",       "u"
      };
    
    public static final String[] HEADING = new String[]
      {
        "h1", "h2", "h3", "h4", "h5", "h6"
      };
      
    public static final String[] LIST = new String[]
      {
        "ol", "ul"
      };
    
    public static final String[] PHRASE = new String[]
      {
        "abbr",     "acronym",      "cite",     "code",     "dfn",
        "em",       "kbd",          "samp",     "strong",   "var"
      };
    
    public static final String[] PREFORMATTED = new String[]
      {
        "pre"
      };
    
    /**
     * script also appears in the extra BLOCK names and in HEADMISC, and object also appears in
     * HEADMISC.
     */
    public static final String[] SPECIAL = new String[]
      {
        "a",        "bdo",      "br",         "img",      "map",
        "object",   "q",        "script",     "span",     "sub",
        "sup"
      };
    
    public static final String[] FORMCTRL = new String[]
      {
        "input",    "select",     "textarea",   "label",    "button"
      };
    
    public static final String[] HTMLCONTENT = new String[]
      {
        "head",     "body"
      };
    
    public static final String[] HEADCONTENT = new String[]
      {
        "title",    "base?"
      };
    
    public static final String[] HEADMISC = new String[]
      {
        "link",       "meta",       "object",     "script",   "style"
      };
    
    // ---------------------- convenience collections ----------------------
    
    public static final String[] BLOCK = createBlock();
    /**
     * Block content is 6 headings, 2 lists, pre and 11 more names, 20 in all. HEADING, LIST and
     * PREFORMATTED must stay declared above BLOCK.
     */
    private static String[] createBlock()
      {
        ArrayList<String> all = new ArrayList<String>();
        all.addAll(Arrays.asList(HEADING));
        all.addAll(Arrays.asList(LIST));
        all.addAll(Arrays.asList(PREFORMATTED));
        // Because script is also in SPECIAL, FLOW lists it twice.
        all.addAll(Arrays.asList(new String[]
          {
            "p",       "dl",       "div",      "script", "noscript",
            "blockquote",          "hr",       "form",   "table",
            "fieldset", "address"
          }));
        return all.toArray(new String[ all.size()]);
      }
    
    public static final String[] INLINE = createInline();
    /**
     * Inline content is #PCDATA plus 8 font-style, 10 phrase, 11 special and 5 form-control names,
     * 35 in all.
     */
    private static String[] createInline()
      {
        ArrayList<String> all = new ArrayList<String>();
        // This is the same token that text-holding elements such as TextAreaElement put in their
        // schema.
        all.add("#PCDATA"); // Parsed Character Data
        all.addAll(Arrays.asList(FONTSTYLE));
        all.addAll(Arrays.asList(PHRASE));
        all.addAll(Arrays.asList(SPECIAL));
        all.addAll(Arrays.asList(FORMCTRL));
        return all.toArray(new String[ all.size()]);
      }
    
    /**
     * Block names come first, then inline names, 55 entries with one duplicate. FLOW must stay
     * declared after BLOCK and INLINE, or it would read null.
     */
    public static final String[] FLOW = createFlow();
    private static String[] createFlow()
      {
        ArrayList<String> all = new ArrayList<String>();
        all.addAll(Arrays.asList(BLOCK));
        all.addAll(Arrays.asList(INLINE));
        return all.toArray(new String[ all.size()]);
      }
    
    
    //-------------------------------------------------------------------
    //------------------------------ Attributes -------------------------
    //-------------------------------------------------------------------
    
    /**
     * <b>HTML W3C:  %coreattrs</b>
     * <pre Style="background-color:#EEEEEE">   
     *   class   (CDATA)   #IMPLIED -- space-separated list of classes --
     *   style   (CDATA)   #IMPLIED -- associated style info --
     *   id      (ID)      #IMPLIED -- document-wide unique id -- 
     *   title   (CDATA)   #IMPLIED -- advisory title/amplification -- 
     * </pre>
     * 
     */
    public static final String[] COREATTRS = new String[]
      {
        "class",      "id",         "style",      "title"
      };
    
    /**
     * <b>HTML W3C:  alignment</b>
     * <pre Style="background-color:#EEEEEE">
     *   align (left|center|right|justify|char)  #IMPLIED
     *   char CDATA  #IMPLIED
     *   charoff %Length;  #IMPLIED
     * </pre>
     */
    public static final String[] CELLHALIGN = new String[]
      {
        "align",      "char" ,      "charoff"
      };
    
    /**
     * <b>HTML W3C:  vertical alignment</b>
     * <pre Style="background-color:#EEEEEE">   
     *   valign (top|middle|bottom|baseline)  #IMPLIED
     * </pre>
     */
    public static final String[] CELLVALIGN = new String[]
      { "valign" };
    
    /**
     * <b>HTML W3C:  standard events</b>
     * <pre Style="background-color:#EEEEEE">
     *   onclick     %Script;            #IMPLIED -- a pointer button was clicked --
     *   ondblclick  %Script;            #IMPLIED -- a pointer button was double clicked--
     *   onmousedown %Script;            #IMPLIED -- a pointer button was pressed down --
     *   onmouseup   %Script;            #IMPLIED -- a pointer button was released --
     *   onmouseover %Script;            #IMPLIED -- a pointer was moved onto --
     *   onmousemove %Script;            #IMPLIED -- a pointer was moved within --
     *   onmouseout  %Script;            #IMPLIED -- a pointer was moved away --
     *   onkeypress  %Script;            #IMPLIED -- a key was pressed and released --
     *   onkeydown   %Script;            #IMPLIED -- a key was pressed down --
     *   onkeyup     %Script;            #IMPLIED -- a key was released --
     * </pre>
     */
    public static final String[] EVENTS = new String[]
      {
        "onclick", "ondblclick", "onmousedown", "onmouseup", 
        "onmouseover", "onmousemove", "onmouseout", "onkeypress",
        "onkeydown", "onkeyup"
      };
    
    /**
     * <b>HTML W3C:  %i18n;</b>
     * <pre Style="background-color:#EEEEEE">
     *   lang (%LanguageCode;)   #IMPLIED  -- language code --
     *   dir (ltr|rtl)           #IMPLIED  -- direction for weak/neutral text --
     * </pre>
     */
    public static final String[] I18N = new String[]
      {
        "lang",         "dir"
      };
    
    /**
     * <b>HTML W3C:  %attrs;</b>
     * <pre Style="background-color:#EEEEEE">
     *   %coreattrs;, %i18n;, %events;
     * </pre>
     * 
     * @see #COREATTRS
     * @see #I18N
     * @see #EVENTS
     */
    public static final String[] ATTRS = createAttrs();
    /**
     * Collects 16 names: 4 core, 2 i18n and 10 events. COREATTRS, I18N and EVENTS must be declared
     * above ATTRS for the same initialization-order reason.
     */
    private static String[] createAttrs()
      {
        // Collect all the attributes
        ArrayList<String> all = new ArrayList<String>();
        
        // Append Core Attributes
        all.addAll(Arrays.asList(COREATTRS));
        
        // Append INTERNATIONALIZATION Attributes
        all.addAll(Arrays.asList(I18N));
        
        // Append  EVENTS Attributes
        all.addAll(Arrays.asList(EVENTS));
        
        // Return all the attributes as an array
        return all.toArray(new String[ all.size()]);
      }
    
    /**
     * Allowed values for &lt;input&gt; type attribute.
     * <pre Style="background-color:#EEEEEE">
     *   (<font Style="color:red"><b><i>text</i></b><font Style="color:black">      |
     *    <font Style="color:red"><b><i>password</i></b><font Style="color:black">  |
     *    <font Style="color:red"><b><i>checkbox</i></b><font Style="color:black">  |
     *    <font Style="color:red"><b><i>radio</i></b><font Style="color:black">     |
     *    <font Style="color:red"><b><i>submit</i></b><font Style="color:black">    |
     *    <font Style="color:red"><b><i>reset</i></b><font Style="color:black">     |
     *    <font Style="color:red"><b><i>file</i></b><font Style="color:black">      |
     *    <font Style="color:red"><b><i>hidden</i></b><font Style="color:black">    |
     *    <font Style="color:red"><b><i>image</i></b><font Style="color:black">     |
     *    <font Style="color:red"><b><i>button</i></b><font Style="color:black">) : text
     * </pre>
     */
    public static final String[] INPUTTYPE = new String[]
      {
        "checkbox",     "button",     "file",         "hidden",     "image",
        "password",     "radio",      "reset",        "submit",     "text"
      };

    
    //-------------------------------------------------------------------
    //---------------------- Attribute Enumerations ---------------------
    //-------------------------------------------------------------------
    
    /**
     * HTML W3C:  align (align)        #IMPLIED
     * 
     * center, char, justify, left, right
     */
    public static final String[] ALIGNTYPE = new String[]
      {
        "center", "char", "justify", "left", "right"
      };
    
    /**
     * HTML W3C:  valign (cellvalign)  #IMPLIED
     * 
     * baseline, bottom, middle, top
     */
    public static final String[] VALIGNTYPE = new String[]
      {
        "baseline", "bottom", "middle", "top"
      };
    
  }
