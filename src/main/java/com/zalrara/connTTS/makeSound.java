package com.zalrara.connTTS;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;

import voiceware.libttsapi;

/**
 * Holds server address, port and speaker; each makeV call builds a new libttsapi.
 */
public class makeSound {
    final int nVoiceFormat = 1;
    final int nTextFormat = 2;

    private String szServerIP = "";
    private int nPort = 0;
    private String szSpeaker = "";

    public makeSound(String ip, int port, String speaker) {
        szServerIP = ip;
        nPort = port;
        szSpeaker = speaker;
    }

    public int makeV(String paramTxt) {
        byte[] bArrUTF8Text = null; // Text data in UTF-8 format.
        Clip clip = null; // Clip object

        libttsapi ttsapi = new libttsapi(); // TTS API 객체

        int bFirst = 0;
        int bAll = 0;
        int nReturn = 0;

        ttsapi.SetEnc(0); // 인코딩 형식 설정

        // 요청 시 옵션 설정
        bFirst = 1;
        bAll = 1;

        // 버퍼로 요청할 텍스트는 UTF-8 바이트로 변환해서 넘긴다.
        bArrUTF8Text = paramTxt.getBytes(StandardCharsets.UTF_8);

        try {
            nReturn = ttsapi.ttsRequestBufferEx_r15(szServerIP, nPort, bArrUTF8Text, szSpeaker, nVoiceFormat, nTextFormat,
                    100, 100, 100, 1, bFirst, bAll);
            // Only a return of 1 is treated as success; other values are printed as error codes.
            if (nReturn == 1) {
                System.out.println("TTSRequestBufferEx_r15 Success" + " " + ttsapi.nVoiceLength + "\t" + ttsapi.MarkSize);
            } else {
                System.out.println("TTSRequestBufferEx_r15 failed" + " " + nReturn);
                // 음성 합성에 실패하면 에러값 출력
                return nReturn;
            }

            // 음성 데이터를 이용해서 사운드 출력
            clip = AudioSystem.getClip();
            AudioInputStream ais = AudioSystem
                    .getAudioInputStream(new ByteArrayInputStream(ttsapi.szVoiceData));

            clip.open(ais);
            clip.start();
            // start returns at once; sleeping the clip length in milliseconds keeps it playing until finally closes it.
            Thread.sleep(clip.getMicrosecondLength() / 1000);
        } catch (Exception e) {
            // Errors are printed; 0 is returned.
            System.out.println(e.getMessage());
            nReturn = 0;
            if (e instanceof InterruptedException) {
                clip.close(); // close clears it
                Thread.currentThread().interrupt();
            }
        } finally {
            if (clip != null) {
                clip.close();
            }
        }

        return nReturn;
    }
}
