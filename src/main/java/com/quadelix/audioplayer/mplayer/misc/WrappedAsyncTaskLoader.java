/*
 * Caches the last delivered result and replays it whenever loading starts again. A background load
 * is forced only when nothing is cached or a content change was flagged.
 */
package com.quadelix.audioplayer.mplayer.misc;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

/**
 * An AsyncTaskLoader that keeps its result, so a restart hands it back without loading again.
 */
public abstract class WrappedAsyncTaskLoader<D> extends AsyncTaskLoader<D> {

    private D data;

    public WrappedAsyncTaskLoader(Context context) {
        super(context);
    }

    @Override
    public void deliverResult(D data) {
        // After a reset, a late result is dropped, so it is neither cached nor delivered.
        if (!isReset()) {
            this.data = data;
            super.deliverResult(data);
        }
    }

    @Override
    protected void onStartLoading() {
        if (data != null) {
            deliverResult(data);
        }
        // takeContentChanged also clears the flag, so one change triggers exactly one reload.
        if (data == null || takeContentChanged()) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    protected void onReset() {
        onStopLoading();
        data = null;
    }
}
