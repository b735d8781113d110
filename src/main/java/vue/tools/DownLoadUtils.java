/*
 * Starts an asynchronous OkGo GET whose FileCallback saves the response to a file. The result goes
 * to an optional DownLoadCallBack: the saved path on success, or onFile on error. Each request is
 * tagged "downLoadFile", so OkGo can cancel them together by that tag.
 */
package vue.tools;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.io.File;

public class DownLoadUtils {

    public static void downLoadFile(String downloadUrl, DownLoadCallBack downLoadCallBack) {
        GetRequest request = (GetRequest) OkGo.get(downloadUrl)
                .tag("downLoadFile");

        request.execute(new FileCallback() {
            @Override
            public void onSuccess(Response<File> response) {
                if (downLoadCallBack != null) {
                    downLoadCallBack.onSuccess(response.body().getPath());
                }
            }


            @Override
            public void onError(Response<File> response) {
                // Keeps FileCallback's default error handling before notifying the caller.
                super.onError(response);
                if (downLoadCallBack != null) {
                    downLoadCallBack.onFile();
                }
            }
        });
    }

    public interface DownLoadCallBack {
        void onSuccess(String path);

        void onFile();
    }
}
