/*
 * Answers Java Sound's mixer lookup with one mixer built as a dynamic proxy. That mixer hands out
 * silent line proxies and counts each getLine call in tones. Tests read tones before and after a
 * shot to see whether a tone was asked for. Any method the proxies do not handle returns a value
 * from zero().
 */
import java.lang.reflect.Proxy;

import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Mixer;
import javax.sound.sampled.SourceDataLine;
import javax.sound.sampled.spi.MixerProvider;

/**
 * Test helper: the sound card the tests give the phone (javax.sound.sampled.SourceDataLine names
 * it); it counts the lines that tones ask for and plays nothing.
 */
public class ToneSpy extends MixerProvider {

    static volatile int tones;
    /**
     * The empty body makes an anonymous subclass because Mixer.Info's constructor is protected.
     */
    private static final Mixer.Info INFO = new Mixer.Info("tone spy", "tests", "counts tones", "1") {
    };

    public Mixer.Info[] getMixerInfo() {
        return new Mixer.Info[] {INFO};
    }

    public Mixer getMixer(Mixer.Info info) {
        return (Mixer) Proxy.newProxyInstance(ToneSpy.class.getClassLoader(), new Class[] {Mixer.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getMixerInfo":
                            return INFO;
                        case "isLineSupported":
                            return true;
                        case "getMaxLines":
                            return AudioSystem.NOT_SPECIFIED;
                        case "getLine":
                            tones++;
                            return silentLine();
                        default:
                            return zero(method.getReturnType());
                    }
                });
    }

    private static SourceDataLine silentLine() {
        return (SourceDataLine) Proxy.newProxyInstance(ToneSpy.class.getClassLoader(),
                new Class[] {SourceDataLine.class},
                (proxy, method, args) -> method.getName().equals("write") ? args[2] : zero(method.getReturnType()));
    }

    /**
     * A proxy returning null for a primitive type would throw, so these four primitive types get a
     * false or zero instead.
     */
    private static Object zero(Class type) {
        if (type == boolean.class) {
            return false;
        }
        if (type == int.class) {
            return 0;
        }
        if (type == long.class) {
            return 0L;
        }
        if (type == float.class) {
            return 0f;
        }
        return null;
    }
}
