/*
 * Runs uploads and downloads through the Aliyun module against an OssServer holding bucket game,
 * checking the result codes sent back to Unity. Success gives 0. An unknown bucket, a missing
 * object, an output path that cannot be opened and a device that fails every write each give 5.
 */
package com.brimemex.smdl;

import com.alibaba.fastjson.JSONObject;
import com.standin.oss.OssServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class OssTest extends AppTestBase {

    @Test
    public void uploadAndDownloadThroughTheOssServer() throws Exception {
        OssServer server = new OssServer(0, "game");
        try {
            File src = File.createTempFile("shot", ".png");
            Files.write(src.toPath(), "pixels".getBytes(StandardCharsets.UTF_8));
            // Initialises with the server's endpoint and bucket game. UploadFile names no bucket,
            // yet the object lands in game.
            call("Aliyun", "InitAliYunByData", "{\"accessKeyId\":\"ak\",\"secretKeyId\":\"sk\",\"endPoint\":\""
                    + server.getEndpoint() + "\",\"bucket\":\"game\"}");
            call("Aliyun", "UploadFile", "{\"key\":\"target/oss/shot.png\",\"filePath\":\"" + src.getPath() + "\"}");
            // The upload answers later, so the test waits for the callback.
            List<JSONObject> up = awaitCallbacks("aliyun_upload", 1);
            assertEquals("target/oss/shot.png", up.get(0).getString("key"));
            assertEquals(0, up.get(0).getIntValue("result"));
            assertEquals("pixels", new String(server.getObject("game", "target/oss/shot.png"), StandardCharsets.UTF_8));

            // a bucket the server does not have is refused
            call("Aliyun", "UpLoadFileBucket", "{\"bucket\":\"other\",\"key\":\"k\",\"filePath\":\"" + src.getPath() + "\"}");
            // Callbacks pile up across calls, so index 1 is this second upload's answer.
            assertEquals(5, awaitCallbacks("aliyun_upload", 2).get(1).getIntValue("result"));

            // the object is written at the given path
            File out = File.createTempFile("down", ".png");
            call("Aliyun", "DownloadFile", "{\"bucket\":\"game\",\"key\":\"target/oss/shot.png\",\"filePath\":\""
                    + out.getPath() + "\"}");
            List<JSONObject> down = awaitCallbacks("aliyun_download", 1);
            assertEquals(0, down.get(0).getIntValue("result"));
            assertEquals("pixels", new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8));
            // A key the bucket lacks answers 5.
            call("Aliyun", "DownloadFile", "{\"bucket\":\"game\",\"key\":\"missing\",\"filePath\":\"" + out.getPath() + "\"}");
            assertEquals(5, awaitCallbacks("aliyun_download", 2).get(1).getIntValue("result"));
            // a file that cannot be opened, and a disk that fills up while writing, answer 5
            call("Aliyun", "DownloadFile", "{\"bucket\":\"game\",\"key\":\"target/oss/shot.png\",\"filePath\":\""
                    + out.getPath() + "/x\"}");
            // out is a regular file, so a path beneath it cannot be opened.
            assertEquals(5, awaitCallbacks("aliyun_download", 3).get(2).getIntValue("result"));
            // /dev/full opens but fails every write with no space left, which covers a disk
            // filling up while writing.
            call("Aliyun", "DownloadFile", "{\"bucket\":\"game\",\"key\":\"target/oss/shot.png\",\"filePath\":\"/dev/full\"}");
            assertEquals(5, awaitCallbacks("aliyun_download", 4).get(3).getIntValue("result"));
        } finally {
            // Stopped in finally, so the server stops even when an assertion fails.
            server.stop();
        }
    }
}
