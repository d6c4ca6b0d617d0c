package com.zaldetix.jdbc.util;

/**This class defines how a column of a DEO is displayed when it is rendered as HTML:
 * whether it is hidden, its title, and the CSS class and style of its title and of its fields.
 *
 * @see DEO2HTML
 */
public class ColumnDisplayInfo {

  private boolean hidden;
  private String title;
  private String titleClass;
  private String titleStyle;
  private String cssClass;
  private String cssStyle;
  private int displayOrder;

  /**Default class constructor: the column is shown, under its own name.
   */
  public ColumnDisplayInfo() {
  }

  /**Returns whether the column is left out of the display.
   */
  public boolean isHidden() {
    return hidden;
  }

  /**Sets whether the column is left out of the display.
   */
  public void setHidden(boolean hidden) {
    this.hidden = hidden;
  }

  /**Returns the title shown for the column, or null for the column name.
   */
  public String getTitle() {
    return title;
  }

  /**Sets the title shown for the column, or null for the column name.
   */
  public void setTitle(String title) {
    this.title = title;
  }

  /**Returns the CSS class of the column's title.
   */
  public String getTitleClass() {
    return titleClass;
  }

  /**Sets the CSS class of the column's title.
   */
  public void setTitleClass(String titleClass) {
    this.titleClass = titleClass;
  }

  /**Returns the CSS style of the column's title.
   */
  public String getTitleStyle() {
    return titleStyle;
  }

  /**Sets the CSS style of the column's title.
   */
  public void setTitleStyle(String titleStyle) {
    this.titleStyle = titleStyle;
  }

  /**Returns the CSS class of the column's fields.
   */
  public String getCssClass() {
    return cssClass;
  }

  /**Sets the CSS class of the column's fields.
   */
  public void setCssClass(String cssClass) {
    this.cssClass = cssClass;
  }

  /**Returns the CSS style of the column's fields.
   */
  public String getCssStyle() {
    return cssStyle;
  }

  /**Sets the CSS style of the column's fields.
   */
  public void setCssStyle(String cssStyle) {
    this.cssStyle = cssStyle;
  }

  /**Sets the position of the column in the display.
   */
  public void setDisplayOrder(int displayOrder) {
    this.displayOrder = displayOrder;
  }

  @Override
  public String toString() {
    return "Column display order: " + displayOrder +
           "\n       Hidden: " + hidden +
           "\n        Title: " + title +
           "\n  Title class: " + titleClass +
           "\n  Title style: " + titleStyle +
           "\n    CSS class: " + cssClass +
           "\n    CSS style: " + cssStyle;
  }
}
