// Stand-in for com.huawei.multimedia.audiokit.interfaces.HwAudioKaraokeFeatureKit of Huawei AudioKit (Huawei's repository only).
package com.huawei.multimedia.audiokit.interfaces;

/** Karaoke features of the Huawei audio engine. */
public class HwAudioKaraokeFeatureKit {
    /** Names of the parameters the engine reports; each maps to the key the service expects. */
    public enum ParameName {
        CMD_GET_VOCAL_PROCESSING_LATENCY("Cmd_Get_Vocal_Processing_Latency");

        private final String parameName;

        ParameName(String parameName) {
            this.parameName = parameName;
        }

        public String getParameName() {
            return parameName;
        }
    }
}
