// Stands in for the Unity engine's UnityPlayer.UnitySendMessage: the engine side here is the
// console (UnityConsole), so each message is printed as it arrives and kept in arrival order.
package com.unity3d.player;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UnityPlayer {

    /**
     * Every message sent to the engine, as {gameObject, method, message}, in arrival order.
     * Messages come from any thread.
     */
    public static final List<String[]> messages = new CopyOnWriteArrayList<>();

    public static void UnitySendMessage(String gameObject, String method, String message) {
        messages.add(new String[]{gameObject, method, message});
        System.out.println("UnitySendMessage(" + gameObject + ", " + method + ", " + message + ")");
    }
}
