/*
 * Holds per-column settings keyed by an ID: database, table and column names, sort order and
 * direction, a field-type ID, a hide flag, a title and a lookup-info ID, plus two referenced
 * objects loaded lazily through the inherited getDelegateFor lookup. Every setter except the two
 * for cached objects fires a property-change event through the inherited support. The class is
 * also a PropertyChangeListener, so an incoming event is routed by name to the matching setter.
 * The first setID call records the original ID, which later ID changes leave alone. Equality, hash
 * and ordering use the ID alone.
 */
package com.zaldetix.business.entity;

import com.zaldetix.annotations.Bindable;
import com.zaldetix.annotations.ReferenceInfo;
import com.zaldetix.beans.JMBean;
import com.zaldetix.jdbc.util.ForeignKeyObjectPropertyGetDelegate;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

public class TableCodegenInfo
   extends JMBean
   implements Comparable<TableCodegenInfo>, PropertyChangeListener, Cloneable
{
   private static final long serialVersionUID = 1236733069L;

   @Bindable
   private long ID;
   /**
    * ID captured by the first setID call; stays 0 until then, and later setID calls leave it
    * unchanged.
    */
   private long originalID;
   /**
    * Becomes true once the first ID is recorded, so originalID keeps the value from the
    * constructor or the first load.
    */
   private boolean originalIDSet;
   @Bindable
   private String dbName;
   @Bindable
   private String tableName;
   @Bindable
   private String columnName;
   @Bindable
   private long columnOrder;
   @Bindable
   private String orderDirection;
   @Bindable
   private long fieldTypeID;
   @ReferenceInfo(schema="common",dataSource="codegenfieldtype",sourcePropertyName="fieldTypeID",targetPropertyName="id")
   private CodegenFieldType fieldTypeIDCodegenFieldType;
   @Bindable
   private String hideColumn;
   @Bindable
   private String columnTitle;
   @Bindable
   private long lookupInfoID;
   @ReferenceInfo(schema="common",dataSource="codegenlookupinfo",sourcePropertyName="lookupInfoID",targetPropertyName="id")
   private CodegenLookupInfo lookupInfoIDCodegenLookupInfo;


   public TableCodegenInfo()
   {
   }


   /**
    * Copy constructor; copies the column values, not the cached referenced objects.
    */
   private TableCodegenInfo(TableCodegenInfo copy)
   {
      // Going through setID records the copy's current ID, not its original one, as this
      // instance's originalID; e.g. a source built with ID 5 and then set to 9 yields a clone
      // whose ID and originalID are both 9.
      setID(copy.getID());
      // The four names and the direction are assigned directly, skipping the null checks and
      // firing no events, so a source whose string fields are still null can be copied.
      this.dbName = copy.getDbName();
      this.tableName = copy.getTableName();
      this.columnName = copy.getColumnName();
      setColumnOrder(copy.getColumnOrder());
      this.orderDirection = copy.getOrderDirection();
      setFieldTypeID(copy.getFieldTypeID());
      setHideColumn(copy.getHideColumn());
      setColumnTitle(copy.getColumnTitle());
      setLookupInfoID(copy.getLookupInfoID());
   }


   /**
    * Full constructor.
    */
   public TableCodegenInfo(long ID,
                    String dbName,
                    String tableName,
                    String columnName,
                    long columnOrder,
                    String orderDirection,
                    long fieldTypeID,
                    String hideColumn,
                    String columnTitle,
                    long lookupInfoID)
   {
      // this() runs the empty constructor first; each setter then validates and fires its event,
      // so a null dbName, tableName, columnName or orderDirection throws IllegalArgumentException
      // here.
      this();
      setID(ID);
      setDbName(dbName);
      setTableName(tableName);
      setColumnName(columnName);
      setColumnOrder(columnOrder);
      setOrderDirection(orderDirection);
      setFieldTypeID(fieldTypeID);
      setHideColumn(hideColumn);
      setColumnTitle(columnTitle);
      setLookupInfoID(lookupInfoID);
   }


   @Override
   public TableCodegenInfo clone()
   {
      // Builds a new instance through the copy constructor instead of Object.clone, so the cached
      // referenced objects start null and load again on first access.
      return new TableCodegenInfo(this);
   }


   public long getID()
   {
      return ID;
   }


   public long getOriginalID()
   {
      return originalID;
   }


   public String getDbName()
   {
      return dbName;
   }


   public String getTableName()
   {
      return tableName;
   }


   public String getColumnName()
   {
      return columnName;
   }


   public long getColumnOrder()
   {
      return columnOrder;
   }


   public String getOrderDirection()
   {
      return orderDirection;
   }


   public long getFieldTypeID()
   {
      return fieldTypeID;
   }


   /**
    * Lazy getter: when nothing is cached, fetches the delegate registered under this property
    * name, casts it and stores its result. A null result is not remembered, so the next call asks
    * the delegate again. Changing fieldTypeID does not clear this cache; a previously loaded
    * object is returned until setFieldTypeIDCodegenFieldType replaces it.
    */
   public CodegenFieldType getFieldTypeIDCodegenFieldType()
   {
      if (fieldTypeIDCodegenFieldType == null)
      {
         ForeignKeyObjectPropertyGetDelegate<TableCodegenInfo, CodegenFieldType> getDelegate =
            (ForeignKeyObjectPropertyGetDelegate<TableCodegenInfo, CodegenFieldType>)
            getDelegateFor("fieldTypeIDCodegenFieldType");

         fieldTypeIDCodegenFieldType =
            getDelegate.getProperty(this, "fieldTypeIDCodegenFieldType");
      }
      return fieldTypeIDCodegenFieldType;
   }


   public String getHideColumn()
   {
      return hideColumn;
   }


   public String getColumnTitle()
   {
      return columnTitle;
   }


   public long getLookupInfoID()
   {
      return lookupInfoID;
   }


   /**
    * Same lazy lookup as getFieldTypeIDCodegenFieldType, for the lookupInfoID reference and its
    * own cache field.
    */
   public CodegenLookupInfo getLookupInfoIDCodegenLookupInfo()
   {
      if (lookupInfoIDCodegenLookupInfo == null)
      {
         ForeignKeyObjectPropertyGetDelegate<TableCodegenInfo, CodegenLookupInfo> getDelegate =
            (ForeignKeyObjectPropertyGetDelegate<TableCodegenInfo, CodegenLookupInfo>)
            getDelegateFor("lookupInfoIDCodegenLookupInfo");

         lookupInfoIDCodegenLookupInfo =
            getDelegate.getProperty(this, "lookupInfoIDCodegenLookupInfo");
      }
      return lookupInfoIDCodegenLookupInfo;
   }


   /**
    * The first call on an instance fixes originalID; e.g. new TableCodegenInfo(5, ...) then
    * setID(9) gives getID 9 and getOriginalID 5. The event carries the old and new ID.
    */
   public void setID(long ID)
   {
      if (!originalIDSet)
      {
         originalID = ID;
         originalIDSet = true;
      }

      long oldValue = this.ID;
      this.ID = ID;
      getPropertyChangeSupport().firePropertyChange("ID", oldValue, this.ID);
   }


   /**
    * Rejects null before touching state, so a failed call keeps the old value and fires nothing;
    * setTableName, setColumnName and setOrderDirection follow the same rule.
    */
   public void setDbName(String dbName)
   {
      if (dbName == null)
      {
         throw new IllegalArgumentException("dbName is not allowed to be null in " +  getClass().getName() + ".setDbName.");
      }

      String oldValue = this.dbName;
      this.dbName = dbName;
      getPropertyChangeSupport().firePropertyChange("dbName", oldValue, this.dbName);
   }


   public void setTableName(String tableName)
   {
      if (tableName == null)
      {
         throw new IllegalArgumentException("tableName is not allowed to be null in " +  getClass().getName() + ".setTableName.");
      }

      String oldValue = this.tableName;
      this.tableName = tableName;
      getPropertyChangeSupport().firePropertyChange("tableName", oldValue, this.tableName);
   }


   public void setColumnName(String columnName)
   {
      if (columnName == null)
      {
         throw new IllegalArgumentException("columnName is not allowed to be null in " +  getClass().getName() + ".setColumnName.");
      }

      String oldValue = this.columnName;
      this.columnName = columnName;
      getPropertyChangeSupport().firePropertyChange("columnName", oldValue, this.columnName);
   }


   public void setColumnOrder(long columnOrder)
   {
      long oldValue = this.columnOrder;
      this.columnOrder = columnOrder;
      getPropertyChangeSupport().firePropertyChange("columnOrder", oldValue, this.columnOrder);
   }


   public void setOrderDirection(String orderDirection)
   {
      if (orderDirection == null)
      {
         throw new IllegalArgumentException("orderDirection is not allowed to be null in " +  getClass().getName() + ".setOrderDirection.");
      }

      String oldValue = this.orderDirection;
      this.orderDirection = orderDirection;
      getPropertyChangeSupport().firePropertyChange("orderDirection", oldValue, this.orderDirection);
   }


   public void setFieldTypeID(long fieldTypeID)
   {
      long oldValue = this.fieldTypeID;
      this.fieldTypeID = fieldTypeID;
      getPropertyChangeSupport().firePropertyChange("fieldTypeID", oldValue, this.fieldTypeID);
   }


   /**
    * Stores the cached object without firing an event or changing fieldTypeID; passing null makes
    * the next getter call load again.
    */
   public void setFieldTypeIDCodegenFieldType(CodegenFieldType fieldTypeIDCodegenFieldType)
   {
      this.fieldTypeIDCodegenFieldType = fieldTypeIDCodegenFieldType;
   }


   /**
    * Unlike the name fields, hideColumn and columnTitle accept null.
    */
   public void setHideColumn(String hideColumn)
   {
      String oldValue = this.hideColumn;
      this.hideColumn = hideColumn;
      getPropertyChangeSupport().firePropertyChange("hideColumn", oldValue, this.hideColumn);
   }


   public void setColumnTitle(String columnTitle)
   {
      String oldValue = this.columnTitle;
      this.columnTitle = columnTitle;
      getPropertyChangeSupport().firePropertyChange("columnTitle", oldValue, this.columnTitle);
   }


   public void setLookupInfoID(long lookupInfoID)
   {
      long oldValue = this.lookupInfoID;
      this.lookupInfoID = lookupInfoID;
      getPropertyChangeSupport().firePropertyChange("lookupInfoID", oldValue, this.lookupInfoID);
   }


   /**
    * Like the field-type cache setter: no event, and lookupInfoID is left as it is.
    */
   public void setLookupInfoIDCodegenLookupInfo(CodegenLookupInfo lookupInfoIDCodegenLookupInfo)
   {
      this.lookupInfoIDCodegenLookupInfo = lookupInfoIDCodegenLookupInfo;
   }


   /**
    * Maps an incoming event's property name to the setter, so the new value is validated and fired
    * again as this bean's own event. Both "ID" and "id" reach setID, and unknown names are
    * ignored. Numeric values are cast to Long and unboxed, so a null new value for a numeric
    * property throws NullPointerException, and a null for one of the four required strings throws
    * IllegalArgumentException.
    */
   public void propertyChange(PropertyChangeEvent evt)
   {
      String propertyName = evt.getPropertyName();
      Object newValue = evt.getNewValue();

      if (propertyName.equals("ID") || propertyName.equals("id"))
      {
         setID((Long)newValue);
      }
      else if (propertyName.equals("dbName"))
      {
         setDbName((String)newValue);
      }
      else if (propertyName.equals("tableName"))
      {
         setTableName((String)newValue);
      }
      else if (propertyName.equals("columnName"))
      {
         setColumnName((String)newValue);
      }
      else if (propertyName.equals("columnOrder"))
      {
         setColumnOrder((Long)newValue);
      }
      else if (propertyName.equals("orderDirection"))
      {
         setOrderDirection((String)newValue);
      }
      else if (propertyName.equals("fieldTypeID"))
      {
         setFieldTypeID((Long)newValue);
      }
      else if (propertyName.equals("hideColumn"))
      {
         setHideColumn((String)newValue);
      }
      else if (propertyName.equals("columnTitle"))
      {
         setColumnTitle((String)newValue);
      }
      else if (propertyName.equals("lookupInfoID"))
      {
         setLookupInfoID((Long)newValue);
      }
   }


   /**
    * A null argument returns -1 and equal IDs give 0; otherwise the ID difference cast to int
    * decides, e.g. ID 7 against ID 3 gives 4.
    */
   public int compareTo(TableCodegenInfo that)
   {
      if (that == null)
      {
         return -1;
      }

      if (equals(that))
      {
         return 0;
      }

      int IDCmp = (int)(this.ID - that.ID);
      if (IDCmp != 0)
      {
         return IDCmp;
      }

      return 0;
   }


   @Override public int hashCode()
   {
      final int prime = 31;
      int result = 1;
      // Uses only the low 32 bits of ID, in line with equals comparing ID alone; e.g. ID 4 hashes
      // to 31 + 4 = 35.
      result = prime * result + (int)ID;
      return result;
   }


   @Override public boolean equals(Object o)
   {
      if (o == null)
      {
         return false;
      }

      if (this == o)
      {
         return true;
      }

      if (o instanceof TableCodegenInfo)
      {
         TableCodegenInfo that = (TableCodegenInfo)o;

         // Only the ID is compared, so instances with the same ID but different columns or cached
         // objects are equal.
         if (this.ID == that.ID)
         {
            return true;
         }

         return false;
      }

      return false;
   }


   @Override public String toString()
   {
      // One "name: value" line per column, separated by newlines; originalID and the cached
      // objects are left out.
      return "ID: " + ID + "\n" +
             "dbName: " + dbName + "\n" +
             "tableName: " + tableName + "\n" +
             "columnName: " + columnName + "\n" +
             "columnOrder: " + columnOrder + "\n" +
             "orderDirection: " + orderDirection + "\n" +
             "fieldTypeID: " + fieldTypeID + "\n" +
             "hideColumn: " + hideColumn + "\n" +
             "columnTitle: " + columnTitle + "\n" +
             "lookupInfoID: " + lookupInfoID;
   }
}
