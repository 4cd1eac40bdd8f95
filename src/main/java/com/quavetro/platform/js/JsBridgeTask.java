/*
 * Packs a bridge, a string and an opcode into a Runnable so the call can be handed to whatever
 * thread or queue runs it later. run() then picks one of the bridge's static handlers by opcode
 * and passes it the bridge and the string unchanged.
 */
package com.quavetro.platform.js;

public final class JsBridgeTask implements Runnable {

    public final int opcode;
    public final JsBridge bridge;
    public final String text;

    public JsBridgeTask(JsBridge bridge, String text, int opcode) {
        this.opcode = opcode;
        this.bridge = bridge;
        this.text = text;
    }

    @Override
    public final void run() {
        // Opcodes 0 through 11 each go to the runTask method with the same number. Every other
        // value, negative ones included, falls to runDefaultTask.
        switch (opcode) {
            case 0:
                JsBridge.runTask0(bridge, text);
                break;
            case 1:
                JsBridge.runTask1(bridge, text);
                break;
            case 2:
                JsBridge.runTask2(bridge, text);
                break;
            case 3:
                JsBridge.runTask3(bridge, text);
                break;
            case 4:
                JsBridge.runTask4(bridge, text);
                break;
            case 5:
                JsBridge.runTask5(bridge, text);
                break;
            case 6:
                JsBridge.runTask6(bridge, text);
                break;
            case 7:
                JsBridge.runTask7(bridge, text);
                break;
            case 8:
                JsBridge.runTask8(bridge, text);
                break;
            case 9:
                JsBridge.runTask9(bridge, text);
                break;
            case 10:
                JsBridge.runTask10(bridge, text);
                break;
            case 11:
                JsBridge.runTask11(bridge, text);
                break;
            default:
                JsBridge.runDefaultTask(bridge, text);
                break;
        }
    }
}
