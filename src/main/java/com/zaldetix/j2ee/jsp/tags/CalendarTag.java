/*
 * Renders a month calendar as an HTML table when the tag closes. Events added while the body runs
 * are listed under each day they span. doStartTag clears the event list, the body may call
 * addEvent, and doEndTag walks a six-week grid from a clone of the shown month to build the table.
 * The same method adds previous and next month links, a month and year picker, and a small script
 * that jumps to the chosen month through pageURI. Only the in-month cells get a day number and
 * events.
 */
package com.zaldetix.j2ee.jsp.tags;

import com.zaldetix.j2ee.html.AnchorElement;
import com.zaldetix.j2ee.html.OptionElement;
import com.zaldetix.j2ee.html.ScriptElement;
import com.zaldetix.j2ee.html.SelectElement;
import com.zaldetix.j2ee.html.SmallElement;
import com.zaldetix.j2ee.html.TDElement;
import com.zaldetix.j2ee.html.THElement;
import com.zaldetix.j2ee.html.TRElement;
import com.zaldetix.j2ee.html.TableElement;
import com.zaldetix.j2ee.sgml.DuplicateAttributeException;
import com.zaldetix.j2ee.sgml.Element;
import com.zaldetix.j2ee.sgml.ElementAttribute;
import com.zaldetix.j2ee.sgml.IllegalAttributeException;
import com.zaldetix.j2ee.sgml.IllegalElementException;
import com.zaldetix.lang.ExceptionUtility;
import com.zaldetix.util.Date;
import com.zaldetix.util.DateMetaData;
import com.zaldetix.util.Time;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class CalendarTag extends AbstractTag {

   /**
    * Replaced with an empty list in doStartTag, so only events added after the tag opens are drawn
    * in doEndTag.
    */
   private ArrayList<EventData> events = new ArrayList<EventData>();
   
   private String pageURI;
   
   /**
    * The month being displayed. setMonth and setYear change this object in place, while doEndTag
    * works on clones so that drawing never moves it.
    */
   private Date date = new Date();
   /**
    * Set when the tag object is built, and used only to pick the cell that receives todayCSSClass.
    */
   private Date today;
   
   /**
    * Where doEndTag and createNavElement test one of these for null, an unset value leaves the
    * class attribute off.
    */
   private String titleCSSClass;
   private String subTitleCSSClass;
   private String todayCSSClass;
   private String cellCSSClass;
   private String nonMonthCSSClass;
   
   /**
    * One event's range and text. doEndTag matches a day against beginDate and endDate with
    * isBetween and prints body as a row in that day's cell.
    */
   private static class EventData {
      Date beginDate;
      Date endDate;
      Time beginTime;
      Time endTime;
      String body;
      EventData(Date beginDate, Time beginTime, Date endDate, Time endTime, String body) {
         this.beginDate = beginDate;
         this.endDate = endDate;
         this.beginTime = beginTime;
         this.endTime = endTime;
         this.body = body;
      }
   }
   
   
   /**
    * Moves the default date to day 1 of the current month.
    */
   public CalendarTag() {
      date.setDay(1);
      today = new Date();
   }
   
   public String getPageURI() {
      return pageURI;
   }
   
   public void setPageURI(String value) {
      pageURI = value;
   }
   
   public Object getDate() {
      return date.getCalendar().getTime();
   }
   
   /**
    * Accepts a String, a java.util.Date or this library's Date. A Date argument is kept as the
    * same object, so the setFormat call in doEndTag also changes the caller's instance. Any other
    * type goes to ExceptionUtility.throwStandardIllegalArgumentException.
    */
   public void setDate(Object obj) {
      if (obj instanceof String) date = new Date((String) obj);
      else if (obj instanceof java.util.Date) date = new Date((java.util.Date) obj);
      else if (obj instanceof Date) date = (Date) obj;
      else ExceptionUtility.throwStandardIllegalArgumentException(obj, Date.class);
   }
   
   public int getMonth() {
      return date.getMonth();
   }
   
   public void setMonth(int value) {
      date.setMonth(value);
   }
   
   public int getYear() {
      return date.getYear();
   }
   
   public void setYear(int value) {
      date.setYear(value);
   }
   
   public String getTitleCSSClass() {
      return titleCSSClass;
   }
   
   public void setTitleCSSClass(String value) {
      titleCSSClass = value;
   }
   
   public String getSubTitleCSSClass() {
      return subTitleCSSClass;
   }
   
   public void setSubTitleCSSClass(String value) {
      subTitleCSSClass = value;
   }
   
   public String getCellCSSClass() {
      return cellCSSClass;
   }
   
   public void setCellCSSClass(String value) {
      cellCSSClass = value;
   }
   
   public String getNonMonthCSSClass() {
      return nonMonthCSSClass;
   }
   
   public void setNonMonthCSSClass(String value) {
      nonMonthCSSClass = value;
   }

   public String getTodayCSSClass() {
      return todayCSSClass;
   }

   public void setTodayCSSClass(String value) {
      todayCSSClass = value;
   }
   
   /**
    * Appends in call order, and each matching event is listed in that order within a day cell.
    */
   public void addEvent(Date beginDate, Time beginTime, Date endDate, Time endTime, String body) {
      events.add(new EventData(beginDate, beginTime, endDate, endTime, body));
   }
   
   /**
    * Clearing here, before the body runs, keeps events from an earlier use of this tag instance
    * out of the new table. EVAL_BODY_INCLUDE lets the body run so it can add events.
    */
   public int doStartTag() throws JspException {
      events = new ArrayList<EventData>();
      return TagSupport.EVAL_BODY_INCLUDE;
   }
   
   /**
    * Builds the table from the top down: header with navigation, weekday names, 42 day cells, and
    * a footer with the picker and script. It writes the table to the page once, at the end.
    */
   public int doEndTag() throws JspException {
      JspWriter out = pageContext.getOut();
      // Gives date a month-and-year pattern before date.toString() fills the title cell below.
      date.setFormat(new SimpleDateFormat("MMMM yyyy"));
     
      // The grid start is found from a clone set to day 1. thisMonthNo and thisYearNo are taken
      // before the walk back, so they name the displayed month and not the earlier one where the
      // grid may begin.
      Date thisDate = ((Date) date.clone());
      thisDate.setDay(1);
      int thisMonthNo = thisDate.getMonth();
      int thisYearNo = thisDate.getYear();
      // Back up to the first day of the week containing the 1st
      while (thisDate.getWeekDay() != 1) {
         thisDate.addDays(-1);
      }
      
      // Both links start from clones of date, one month back and one month forward, and
      // createNavLinkElement turns each into a month/year query.
      Date lastMonth = (Date) date.clone();
      lastMonth.addMonths(-1);
      
      Date nextMonth = (Date) date.clone();
      nextMonth.addMonths(1);
      
      // Names for indexes 0 to 6 fill the weekday header row in that order.
      String[] weekDayNames = new String[7];
      for (int weekDay = 0; weekDay < 7; weekDay ++) {
         weekDayNames[weekDay] = DateMetaData.getDayOfWeek(weekDay, 3);
      }
      
      try {
         
         TableElement calendar = new TableElement();
         calendar.addAttribute(new ElementAttribute("class", getCssClass()));
         calendar.addAttribute(new ElementAttribute("cellspacing", "0"));
         
         TRElement headerRow = new TRElement();
         // The navigation cells span 2 columns, the title spans 3 and the second navigation cell
         // spans 2, which adds up to the 7 grid columns.
         headerRow.addElement(createNavElement("left", lastMonth));
      
         THElement monthName = new THElement();
         monthName.addElement(date.toString());
         monthName.addAttribute("colspan", "3");
         if (titleCSSClass != null) {
            monthName.addAttribute("class", titleCSSClass);
         }
         headerRow.addElement(monthName);
         headerRow.addElement(createNavElement("right", nextMonth));
         calendar.addElement(headerRow);
         
         TRElement dayNameRow = new TRElement();
         for (int i = 0; i < weekDayNames.length; i ++) {
            THElement dayTitle = new THElement();
            if (subTitleCSSClass != null) {
               dayTitle.addAttribute("class", subTitleCSSClass);
            }
            dayTitle.addElement(weekDayNames[i]);
            dayNameRow.addElement(dayTitle);
         }
         calendar.addElement(dayNameRow);
      
         TRElement weekRow = null;
         
         // Six rows of seven always fit a month: the walk back adds at most 6 leading days, and 6
         // + 31 = 37 is under 42.
         for (int day = 0; day < 42; day ++) {
            
            // A new row starts at cells 0, 7, 14 and so on. For example, cell 7 opens the second
            // week, so weekRow is never null when a cell is added.
            if (day == 0 || day % 7 == 0) {
               weekRow = new TRElement();
               calendar.addElement(weekRow);
            }
            
            // The grid's leading and trailing days belong to the next or previous month, and they
            // become blank cells in the else branch.
            if (thisDate.getMonth() == thisMonthNo) {
               TDElement cell = new TDElement();
               
               // Today's cell gets only todayCSSClass. If that is null, it has no class at all and
               // does not fall back to cellCSSClass.
               if (thisDate.equals(today)) {
                  if (todayCSSClass != null) {
                     cell.addAttribute("class", todayCSSClass);
                  }
               }
               
               else if (cellCSSClass != null) {
                  cell.addAttribute("class", cellCSSClass);
               }
               
               weekRow.addElement(cell);
               
               // Each day cell holds a full-width inner table: the first row shows the day number
               // and each matching event adds another row below it.
               TableElement cellContents = new TableElement();
               cellContents.addAttribute("width", "100%");
               cell.addElement(cellContents);
               TRElement cellDate = new TRElement();
               cellContents.addElement(cellDate);
               
               TDElement dateNum = new TDElement();
               dateNum.addElement(thisDate.getDay() + "");
               cellDate.addElement(dateNum);
               
               // Every event whose range contains thisDate is listed, so a multi-day event is
               // repeated in each in-month cell it covers.
               for (EventData event : events) {
                  if (thisDate.isBetween(event.beginDate, event.endDate)) {
                     TRElement eventRow = new TRElement();
                     cellContents.addElement(eventRow);
                     TDElement eventData = new TDElement();
                     eventRow.addElement(eventData);
                     eventData.addElement(event.body);
                  }
               }
               
            } else {
               TDElement nonMonth= new TDElement();
               if (nonMonthCSSClass != null) {
                  nonMonth.addAttribute("class", nonMonthCSSClass);
               }
               weekRow.addElement(nonMonth);
            }
            // Advancing after every cell keeps thisDate in step with the cell index across month
            // boundaries.
            thisDate.addDays(1);
         }
         
         TRElement footerRow = new TRElement();
         calendar.addElement(footerRow);
         
         // colspan 7 stretches the footer across the whole grid.
         THElement footer = new THElement();
         if (titleCSSClass != null) footer.addAttribute("class", titleCSSClass);
         footer.addAttribute("colspan", "7");
         footerRow.addElement(footer);
         footer.addElement(new SmallElement("Month:"));
         
         // The jumpTo script below reads the controls by the ids 'month' and 'year', the same
         // names given to the two selects.
         SelectElement monthSelect = new SelectElement("month");
         String[] monthNames = DateMetaData.getMonthNames(10);
         // Option values start at 1. The option whose value equals thisMonthNo is marked selected;
         // for example, i = 2 gives the value "3".
         for (int i = 0; i < monthNames.length; i ++) {
            OptionElement option = new OptionElement(monthNames[i], (i + 1) + "");
            if (thisMonthNo == i + 1) option.addAttribute("selected", "");
            monthSelect.addElement(option);
         }
         footer.addElement(monthSelect);
         
         footer.addElement(new SmallElement("&nbsp;&nbsp;&nbsp;Year:"));
         SelectElement yearSelect = new SelectElement("year");
         // A window of 21 years centred on the displayed year: for year Y, the options run from
         // Y-10 through Y+10, and Y is selected.
         int beginningYear = thisYearNo - 10;
         int endingYear = thisYearNo + 10;
         for (int year = beginningYear; year <= endingYear; year ++) {
            OptionElement option = new OptionElement(year + "", year + "");
            if (thisYearNo == year) option.addAttribute("selected", "");
            yearSelect.addElement(option);
         }
         footer.addElement(yearSelect);

         footer.addElement("&nbsp;&nbsp;&nbsp;");
         AnchorElement jumpLink = new AnchorElement("javascript:jumpTo();", "<small>Go</small>");
         footer.addElement(jumpLink);
         
         // The page URI is escaped for a single-quoted JavaScript string, and a null pageURI
         // becomes the text "null". Because "&month=" is appended directly, pageURI must already
         // end in a query string.
         ScriptElement js = new ScriptElement();
         js.addElement(
               "\n" +
               "function jumpTo() {\n" +
               "	var monthValue = document.getElementById('month').value;\n" +
               "	var yearValue = document.getElementById('year').value;\n" +
               "	location = '" + escapeJavaScriptString(String.valueOf(pageURI)) + "&month=' + monthValue + '&year=' + yearValue;\n" +
               "}\n"
         );
         footer.addElement(js);

         out.println(calendar);
         
      } catch (DuplicateAttributeException e) {
         // The markup builder's checked exceptions and the write failure are all turned into
         // JspException, with the cause attached.
         throw new JspException("Duplacate Attribute Exception: " + e.getMessage(), e);
      }catch (IllegalAttributeException e) {
         throw new JspException("Illegal Attribute Exception: " + e.getMessage(), e);
      }catch (IllegalElementException e) {
         throw new JspException("Illegal Element Exception: " + e.getMessage(), e);
      }catch (IOException e) {
         throw new JspException("IO Exception", e);
      }
      
      return TagSupport.EVAL_PAGE;
   }

   /**
    * Escapes a value so it can sit inside a quoted JavaScript string in the inline script.
    * Backslash and both quote marks are escaped, and newlines and carriage returns become escape
    * sequences. Every other character is copied unchanged.
    */
   private static String escapeJavaScriptString(String value) {
      StringBuilder sb = new StringBuilder(value.length());
      for (int i = 0; i < value.length(); i ++) {
         char c = value.charAt(i);
         switch (c) {
            case '\\': sb.append("\\\\"); break;
            case '\'': sb.append("\\'"); break;
            case '"': sb.append("\\\""); break;
            case '\n': sb.append("\\n"); break;
            case '\r': sb.append("\\r"); break;
            case '<': sb.append("\\u003C"); break;
            case '>': sb.append("\\u003E"); break;
            // U+2028 and U+2029 end a line inside a JavaScript string literal, so they are written
            // as escapes.
            case '\u2028': sb.append("\\u2028"); break;
            case '\u2029': sb.append("\\u2029"); break;
            default: sb.append(c);
         }
      }
      return sb.toString();
   }

   /**
    * Builds a 2-column header cell aligned left or right that wraps the link for navDate. It is
    * used for both the previous and next month.
    */
   private THElement createNavElement(String align, Date navDate) throws 
      IllegalAttributeException, IllegalElementException {
      THElement nav = new THElement();
      if (titleCSSClass != null) {
         nav.addAttribute("class", titleCSSClass);
      }
      nav.addAttribute("align", align);
      nav.addAttribute("colspan", "2");
      nav.addElement(createNavLinkElement(navDate));
      return nav;
   }
   
   private Element createNavLinkElement(Date month) throws 
      IllegalAttributeException, IllegalElementException {
      // The link reloads pageURI with that month's number and year. With no "?" added here,
      // pageURI must already carry a query string.
      String href = pageURI + "&month=" + month.getMonth() + "&year=" + month.getYear();
      String linkText = DateMetaData.getMonthName(month, 3) 
         + "&nbsp;" + month.getYear();
      AnchorElement navLink = new AnchorElement(href, "<small>" + linkText + "</small>");
      navLink.addAttribute("class", titleCSSClass);
      return navLink;
   }
   
}
