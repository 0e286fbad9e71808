/*
 * Table cell renderer that keeps the default Swing rendering and then recolors the text by the
 * state the user model reports for the cell's row.
 */
package valnotia.admin.usersetup;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

import java.awt.Color;
import java.awt.Component;

class MarkModifiedCellRenderer extends DefaultTableCellRenderer {

    // Member variables
    UserModel m_users;

    // Constructor
    MarkModifiedCellRenderer(UserModel u) {
        super();

        m_users = u;
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
                                                   boolean isSelected, boolean hasFocus, int row, int column) {

        // The default renderer hands back one shared component for every cell, so the foreground
        // must be set on each call or a color would carry over to the next cell.
        Component result = super.getTableCellRendererComponent(table, value, isSelected, hasFocus,
                row, column);

        // Mark cells of moified userconfigurations red, removed ones gray and unmodified ones
        // black.
        if (m_users.isUserRemoved(row)) {
            // Removed takes priority: a row that is both removed and modified shows light gray,
            // not red.
            result.setForeground(Color.lightGray);
        } else if (m_users.isUserModified(row) || m_users.isUserNew(row)) {
            result.setForeground(Color.red);
        } else {
            result.setForeground(Color.black);
        }

        return result;
    }
}
