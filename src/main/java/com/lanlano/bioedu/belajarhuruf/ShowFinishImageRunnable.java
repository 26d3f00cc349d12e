/*
 * Runs once the reference dialog's image view is laid out and loads the listener's asset into it;
 * it does nothing when no asset name was passed.
 */
package com.lanlano.bioedu.belajarhuruf;

class ShowFinishImageRunnable implements Runnable {
    private final ShowFinishDialogListener listener;

    ShowFinishImageRunnable(ShowFinishDialogListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener.assetName != null) {
            listener.puzzleStart.loadAssetImage(listener.assetName, listener.puzzleStart.finishedImageView);
        }
    }
}
