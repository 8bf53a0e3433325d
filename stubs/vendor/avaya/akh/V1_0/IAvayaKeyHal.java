package vendor.avaya.akh.V1_0;

import android.os.RemoteException;

import java.security.SecureRandom;
import java.util.ArrayList;

/*
 * Stand-in for the device's key HAL (a vendor HIDL service, at the package and name the importing
 * code uses): it gives the per-device seed that the configuration crypto derives its key from.
 */

/**
 * The device's key HAL. This stand-in makes the seed once per device (process) from a secure
 * random source and hands the same seed out from then on.
 */
public interface IAvayaKeyHal {

    /** Returns the device's seed, the same bytes on every call. */
    ArrayList<Byte> getSeed() throws RemoteException;

    /**
     * Returns the key HAL service.
     *
     * @param retry whether to wait for the service; the stand-in is always there
     */
    static IAvayaKeyHal getService(boolean retry) throws RemoteException {
        return DeviceSeed.INSTANCE;
    }

    /** The one key HAL of this device, holding its seed. */
    final class DeviceSeed implements IAvayaKeyHal {
        private static final int SEED_LENGTH = 32;
        static final DeviceSeed INSTANCE = new DeviceSeed();

        private final byte[] mSeed = new byte[SEED_LENGTH];

        private DeviceSeed() {
            new SecureRandom().nextBytes(mSeed);
        }

        @Override
        public ArrayList<Byte> getSeed() {
            ArrayList<Byte> seed = new ArrayList<>(mSeed.length);
            for (byte b : mSeed) {
                seed.add(b);
            }
            return seed;
        }
    }
}
