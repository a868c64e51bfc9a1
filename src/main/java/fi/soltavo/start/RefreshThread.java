package fi.soltavo.start;

public final class RefreshThread extends Thread {

	final MainController controller;

	public RefreshThread(final MainController owner) {
		super();
		controller = owner;
	}

	@Override
	public final void run() {
		// Checks the running flag before every pass and rescans once a minute. An interrupt only
		// shortens the wait.
		while (MainController.isRunning(controller)) {
			try {
				Thread.sleep(60000L);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
			controller.refreshList();
		}
	}
}
