package vue.tools;

/**
 * Outcome of DownLoadImageService; exactly one of the two is called per run.
 */
public interface ImageDownLoadCallBack {
    void onDownLoadSuccess();

    void onDownLoadFailed();
}
