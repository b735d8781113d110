/*
 * Checks DownLoadUtils.downLoadFile against a LocalServer. A 200 answer is expected to call
 * onSuccess with a local path whose file holds the served bytes, and a 500 answer to call onFile.
 * The callback records either outcome in a one-element array that the test polls.
 */
package vue.tools;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import vue.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class DownLoadUtilsTest {

    private final String[] outcome = new String[1];
    private final DownLoadUtils.DownLoadCallBack callBack = new DownLoadUtils.DownLoadCallBack() {
        @Override
        public void onSuccess(String path) {
            outcome[0] = path;
        }

        @Override
        public void onFile() {
            outcome[0] = "onFile";
        }
    };

    @Test
    public void downloadGivesTheLocalPathOfTheServersBytesAndAnErrorCallsOnFile() throws Exception {
        byte[] bytes = "file body".getBytes(StandardCharsets.UTF_8);
        // The same server serves both calls. The path is answered again below so that the second
        // download meets a 500.
        try (LocalServer server = new LocalServer().answer("/files/pack.zip", 200, bytes)) {
            DownLoadUtils.downLoadFile(server.url() + "/files/pack.zip", callBack);
            LocalServer.waitFor(() -> outcome[0] != null);
            assertArrayEquals(bytes, Files.readAllBytes(Paths.get(outcome[0])));

            // Cleared so the wait below ends only on the second callback.
            outcome[0] = null;
            server.answer("/files/pack.zip", 500, "");
            DownLoadUtils.downLoadFile(server.url() + "/files/pack.zip", callBack);
            LocalServer.waitFor(() -> outcome[0] != null);
            assertEquals("onFile", outcome[0]);
        }
    }
}
