/*
 * Records one hit against a visit: its own ID, the ID of the visit it belongs to, and a timestamp.
 * A null timestamp is replaced by the current time, so date is never null after construction.
 * Ordering puts date first, then ID, then visit ID.
 */
package com.zaldetix.business.entity;

import com.zaldetix.beans.JMBean;

import java.sql.Timestamp;

public class VisitHistoryHits extends JMBean implements Comparable<VisitHistoryHits>
{
   private long ID;
   private long visitHistoryID;
   private Timestamp date;

   public VisitHistoryHits(long ID, long visitHistoryID, Timestamp date)
   {
      setID(ID);
      setVisitHistoryID(visitHistoryID);
      setDate(date);
   }

   public long getID()
   {
      return ID;
   }

   public long getVisitHistoryID()
   {
      return visitHistoryID;
   }

   public Timestamp getDate()
   {
      return date;
   }

   public void setID(long ID)
   {
      this.ID = ID;
   }

   public void setVisitHistoryID(long visitHistoryID)
   {
      this.visitHistoryID = visitHistoryID;
   }

   /**
    * Replaces null with the time of this call; e.g. new VisitHistoryHits(1, 2, null) stamps the
    * moment of construction.
    */
   public void setDate(Timestamp date)
   {
      // Default date == 'now'
      if (date == null)
      {
         date = new Timestamp(System.currentTimeMillis());
      }

      this.date = date;
   }

   /**
    * A null argument returns -1 and equal hits give 0; otherwise the first nonzero result among
    * the date, ID and visitHistoryID comparisons is returned, with the IDs compared by their
    * difference cast to int.
    */
   public int compareTo(VisitHistoryHits that)
   {
      if (that == null)
      {
         return -1;
      }

      if (equals(that))
      {
         return 0;
      }

      int dateCmp = compare(this.date, that.date);
      if (dateCmp != 0)
      {
         return dateCmp;
      }

      int IDCmp = (int)(this.ID - that.ID);
      if (IDCmp != 0)
      {
         return IDCmp;
      }

      int visitHistoryIDCmp = (int)(this.visitHistoryID - that.visitHistoryID);
      if (visitHistoryIDCmp != 0)
      {
         return visitHistoryIDCmp;
      }

      return 0;
   }

   public boolean equals(Object o)
   {
      if (o == null)
      {
         return false;
      }

      if (this == o)
      {
         return true;
      }

      if (o instanceof VisitHistoryHits)
      {
         VisitHistoryHits that = (VisitHistoryHits)o;

         // All three fields must match, the timestamp through areEqual.
         if (this.ID == that.ID
             && this.visitHistoryID == that.visitHistoryID
             && areEqual(this.date, that.date))
         {
            return true;
         }

         return false;
      }

      return false;
   }

   public String toString()
   {
      StringBuilder b = new StringBuilder();
      b.append("ID: ").append(ID).append(" ");
      b.append("visitHistoryID: ").append(visitHistoryID).append(" ");
      b.append("date: ").append(date);

      return b.toString();
   }
}
