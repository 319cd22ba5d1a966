/*
 * Written to a Parcel field by field in writeToParcel and read back in the same order by the
 * Parcel constructor through CREATOR. validate checks the ranges before the options are used. The
 * no-argument constructor gives the defaults: guidelines on touch, free ratio 1:1, JPEG at quality
 * 90.
 */
package app.dialogs.cropper;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.sylavex.sylavex.Utilities.cropper.CropImageView;

/**
 * Settings of the crop screen, handed to CropImageActivity in the intent.
 */
public class CropImageOptions implements Parcelable {
    /** When the 3x3 guidelines show inside the crop frame. */
    public CropImageView.Guidelines guidelines;
    /** Whether the crop frame keeps the aspect ratio aspectRatioX:aspectRatioY. */
    public boolean fixAspectRatio;
    /**
     * Ratio parts, for example 16 and 9 for a 16:9 frame. They apply only when fixAspectRatio is
     * true, and validate rejects zero or negative values.
     */
    public int aspectRatioX;
    public int aspectRatioY;
    /** Format and quality (0..100) of the cropped image file. */
    public Bitmap.CompressFormat outputCompressFormat;
    public int outputCompressQuality;

    public CropImageOptions() {
        guidelines = CropImageView.Guidelines.ON_TOUCH;
        fixAspectRatio = false;
        aspectRatioX = 1;
        aspectRatioY = 1;
        outputCompressFormat = Bitmap.CompressFormat.JPEG;
        outputCompressQuality = 90;
    }

    protected CropImageOptions(Parcel in) {
        // Guidelines travel as the enum ordinal, so reordering the CropImageView.Guidelines
        // constants changes what an already written parcel decodes to. Fields must be read in
        // exactly the order writeToParcel writes them.
        guidelines = CropImageView.Guidelines.values()[in.readInt()];
        // The boolean is stored as one byte: 1 for true, 0 for false.
        fixAspectRatio = in.readByte() != 0;
        aspectRatioX = in.readInt();
        aspectRatioY = in.readInt();
        // The compress format travels as its name. valueOf throws IllegalArgumentException for a
        // name not in Bitmap.CompressFormat.
        outputCompressFormat = Bitmap.CompressFormat.valueOf(in.readString());
        outputCompressQuality = in.readInt();
    }

    /** Throws IllegalArgumentException when a setting is out of range. */
    public void validate() {
        if (guidelines == null) {
            throw new IllegalArgumentException("Guidelines must be set.");
        }
        if (aspectRatioX <= 0 || aspectRatioY <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
        if (outputCompressFormat == null) {
            throw new IllegalArgumentException("Output compress format must be set.");
        }
        // For example, 90 passes while 101 or -1 throws.
        if (outputCompressQuality < 0 || outputCompressQuality > 100) {
            throw new IllegalArgumentException("Cannot set output compress quality outside 0..100.");
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // guidelines and outputCompressFormat are dereferenced here, so writing options with
        // either one null throws NullPointerException. validate reports those cases first.
        dest.writeInt(guidelines.ordinal());
        dest.writeByte((byte) (fixAspectRatio ? 1 : 0));
        dest.writeInt(aspectRatioX);
        dest.writeInt(aspectRatioY);
        dest.writeString(outputCompressFormat.name());
        dest.writeInt(outputCompressQuality);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CropImageOptions> CREATOR = new Creator<CropImageOptions>() {
        @Override
        public CropImageOptions createFromParcel(Parcel in) {
            return new CropImageOptions(in);
        }

        @Override
        public CropImageOptions[] newArray(int size) {
            return new CropImageOptions[size];
        }
    };
}
