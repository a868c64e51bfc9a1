/*
 * Mouse listener that PreviewPanel attaches to its image label; it keeps the owning panel, but its
 * click handler has an empty body.
 */
package app.ui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ClickAdapter extends MouseAdapter {

    final PreviewPanel owner;

    ClickAdapter(PreviewPanel previewPanel) {
        super();
        owner = previewPanel;
    }

    @Override
    public final void mouseClicked(MouseEvent event) {
    }
}
