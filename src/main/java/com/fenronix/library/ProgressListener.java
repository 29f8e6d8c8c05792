package com.fenronix.library;

public interface ProgressListener {
    /**
     * @param progress the percentage downloaded, 0 to 100
     */
    void onProgress(int progress);
}
