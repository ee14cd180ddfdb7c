/*
 * Synthesizes and plays one fixed Korean phrase; the tts.ip property can override the server host.
 */
package com.zalrara.connTTS;

public class Main {

    public static void main(String[] args) {
        makeSound ms = new makeSound(System.getProperty("tts.ip", "10.53.65.73"), 7000, "yumi");
        ms.makeV("에이 비 씨 디 이 에프 지 에이치 아이");

    }
}
