// Stand-in for the TTS client library: asks stubs/tts-server over TCP for the WAV.
package voiceware;

import java.io.IOException;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public class libttsapi {
    public byte[] szVoiceData = null;
    public int nVoiceLength = 0;
    public int MarkSize = 0;

    public void SetEnc(int enc) {
    }

    public int ttsRequestBufferEx_r15(String szServer, int nPort, byte[] szText, String szSpeaker, int nVoiceFormat,
            int nTextFormat, int nVolume, int nSpeed, int nPitch, int nOption, int bFirst, int bAll) {
        try (Socket socket = new Socket(szServer, nPort)) {
            String line = szSpeaker + " " + nVolume + " " + nSpeed + " " + nPitch + "\n";
            socket.getOutputStream().write(line.getBytes(StandardCharsets.UTF_8));
            socket.getOutputStream().write(szText);
            socket.shutdownOutput();
            szVoiceData = socket.getInputStream().readAllBytes();
        } catch (IOException e) {
            return -1;
        }
        nVoiceLength = szVoiceData.length;
        return nVoiceLength > 0 ? 1 : -2;
    }
}
