/*
 * Forwards each list selection event to its FileListPanel through the static
 * handleSelectionChanged method, which calls the panel's private handler.
 */
package app.ui;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionListener implements ListSelectionListener {

    final FileListPanel panel;

    SelectionListener(FileListPanel listPanel) {
        panel = listPanel;
    }

    public final void valueChanged(ListSelectionEvent e) {
        FileListPanel.handleSelectionChanged(panel, e);
    }
}
