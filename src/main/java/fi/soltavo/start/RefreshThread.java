package fi.soltavo.start;

import java.awt.EventQueue;

public final class RefreshThread extends Thread {

	final MainController controller;

	public RefreshThread(final MainController owner) {
		super();
		controller = owner;
	}

	@Override
	public final void run() {
		// Checks the running flag before every pass and rescans once a minute. An interrupt only
		// shortens the wait. The rescan changes the list, so it runs on the event thread.
		while (MainController.isRunning(controller)) {
			try {
				Thread.sleep(60000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			EventQueue.invokeLater(controller::refreshList);
		}
	}
}
