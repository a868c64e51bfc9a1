/*
 * Keeps parallel vectors of item names and Boolean flags, so index i in one always pairs with
 * index i in the other, and turns each row into a numbered label for a JList. addItem appends to
 * both vectors and notifies listeners, getElementAt returns the formatted label, and getItem
 * returns the bare name.
 */
package app.model;

import java.util.Vector;

import javax.swing.AbstractListModel;

import text.StringTable;

public final class CheckableListModel extends AbstractListModel {

    /**
     * Parallel to flags; both vectors must grow together or formatLabel will read a missing flag.
     */
    Vector items = new Vector();
    Vector flags = new Vector();

    public final int getSize() {
        return this.items.size();
    }

    // Builds the numbered label; unchecked items get an extra wrapping.
    private String formatLabel(int i) {
        String label;

        Boolean state = (Boolean) flags.elementAt(i);

        if (state.booleanValue()) {
            // i + 1 is added as an int before the string join, so index 0 shows as "1" followed by
            // string 227 and the name.
            label = i + 1 + StringTable.get(227) + items.elementAt(i).toString();

        } else {
            label = i + 1 + StringTable.get(227) + items.elementAt(i).toString();
            // Unchecked rows are wrapped in strings 230 and 257 around the numbered label.
            label = StringTable.get(230) + label + StringTable.get(257);
        }
        return label;
    }

    public final String getItem(int i) {
        return items.elementAt(i).toString();
    }

    // Now the model's method for adding items.
    public final void addItem(String item, Boolean state) {
        // Add the element to the Vectors that represent the model.
        items.addElement(item);
        flags.addElement(state);
        // The same index twice marks the one appended row; it fires only after both vectors are
        // appended, since a listener may call getElementAt at once.
        fireIntervalAdded(this, getSize() - 1, getSize() - 1);
    }

    public final void setChecked(int index, Boolean state) {
        flags.setElementAt(state, index);
    }

    public final Vector getItems() {
        return items;
    }

    public final Object getElementAt(int index) {
        return formatLabel(index);
    }
}
