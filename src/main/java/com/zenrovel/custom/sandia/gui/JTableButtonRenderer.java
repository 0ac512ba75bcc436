/*
 * Renders table cells whose values are already Swing components by returning them directly, and
 * hands every other value to the renderer it wraps.
 */
package com.zenrovel.custom.sandia.gui;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

class JTableButtonRenderer implements TableCellRenderer 
{        
     private TableCellRenderer defaultRenderer;

     public JTableButtonRenderer(TableCellRenderer renderer) 
     { 
         this.defaultRenderer = renderer;
      }

      public Component getTableCellRendererComponent(JTable table, Object value,
                   boolean isSelected, boolean hasFocus, int row, int column)
      {        
         // A component value is painted as itself, so isSelected and hasFocus have no effect on
         // it.
         if(value instanceof Component)
         return (Component)value;
         return defaultRenderer.getTableCellRendererComponent(table, value,
                                      isSelected, hasFocus, row, column);
      }
 }
