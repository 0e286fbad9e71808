package valnotia.util;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableModel;

/**
 * A table model that shows the rows of another model sorted by one of its
 * columns. Every column of the model passes through, also those the table
 * does not show, and so does editing.
 */
public class TableSorter extends AbstractTableModel implements TableModelListener {

    protected TableModel m_model;
    protected Integer m_rows[] = new Integer[0];     // the model's row of each row shown
    protected int m_sortColumn = -1;
    protected boolean m_ascending = true;

    public TableSorter( TableModel model ){
        m_model = model;
        m_model.addTableModelListener( this );
        sort();
    }

    /** takes the model's changes in: its rows sorted anew; the same number of rows keeps the table's selection */
    public void tableChanged( TableModelEvent e ){
        int rows = m_rows.length;
        sort();
        if( rows == m_rows.length )
            fireTableRowsUpdated( 0, rows - 1 );
        else
            fireTableDataChanged();
    }

    protected synchronized void sort(){
        Integer rows[] = new Integer[m_model.getRowCount()];
        for( int i = 0; i < rows.length; i++ )
            rows[i] = new Integer( i );
        if( m_sortColumn >= 0 ){
            Arrays.sort( rows, new Comparator(){
                public int compare( Object a, Object b ){
                    Object x = m_model.getValueAt( ( (Integer) a ).intValue(), m_sortColumn );
                    Object y = m_model.getValueAt( ( (Integer) b ).intValue(), m_sortColumn );
                    int result = x == null ? ( y == null ? 0 : -1 ) : y == null ? 1
                        : x instanceof Comparable && x.getClass() == y.getClass() ? ( (Comparable) x ).compareTo( y )
                        : x.toString().compareTo( y.toString() );
                    return m_ascending ? result : -result;
                }
            });
        }
        m_rows = rows;
    }

    /** sorts by the column whose header is clicked; a second click on it reverses the order */
    public void addMouseListenerToHeaderInTable( final JTable table ){
        table.getTableHeader().addMouseListener( new MouseAdapter(){
            public void mouseClicked( MouseEvent e ){
                int column = table.convertColumnIndexToModel( table.getColumnModel().getColumnIndexAtX( e.getX() ) );
                if( column < 0 )
                    return;
                m_ascending = column == m_sortColumn ? !m_ascending : true;
                m_sortColumn = column;
                sort();
                fireTableDataChanged();
            }
        });
    }

    public int getRowCount(){
        return m_rows.length;
    }

    public int getColumnCount(){
        return m_model.getColumnCount();
    }

    public String getColumnName( int column ){
        return m_model.getColumnName( column );
    }

    public Class getColumnClass( int column ){
        return m_model.getColumnClass( column );
    }

    public boolean isCellEditable( int row, int column ){
        return m_model.isCellEditable( m_rows[row].intValue(), column );
    }

    public Object getValueAt( int row, int column ){
        return m_model.getValueAt( m_rows[row].intValue(), column );
    }

    public void setValueAt( Object value, int row, int column ){
        m_model.setValueAt( value, m_rows[row].intValue(), column );
    }
}
