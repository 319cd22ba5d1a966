/*
 * Immutable holder passed back in the result intent. It is written and read through a Parcel in
 * the order original uri, crop uri, crop rect, error, and CREATOR rebuilds it.
 */
package app.dialogs.cropper;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the crop screen returns under "CROP_IMAGE_EXTRA_RESULT": the picked image, the file of the
 * cropped image, the cropped area in the picked image's pixels, or the error that stopped it.
 */
public class CropImageResult implements Parcelable {
    public final Uri originalUri;
    public final Uri uri;
    public final Rect cropRect;
    public final Exception error;

    public CropImageResult(Uri originalUri, Uri uri, Rect cropRect, Exception error) {
        this.originalUri = originalUri;
        this.uri = uri;
        this.cropRect = cropRect;
        this.error = error;
    }

    protected CropImageResult(Parcel in) {
        // readParcelable returns null when null was written, so each of these fields may be
        // absent.
        originalUri = in.readParcelable(Uri.class.getClassLoader());
        uri = in.readParcelable(Uri.class.getClassLoader());
        cropRect = in.readParcelable(Rect.class.getClassLoader());
        // The error goes through Java serialization, which Throwable supports. A null written here
        // reads back as null.
        error = (Exception) in.readSerializable();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(originalUri, flags);
        dest.writeParcelable(uri, flags);
        dest.writeParcelable(cropRect, flags);
        dest.writeSerializable(error);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CropImageResult> CREATOR = new Creator<CropImageResult>() {
        @Override
        public CropImageResult createFromParcel(Parcel in) {
            return new CropImageResult(in);
        }

        @Override
        public CropImageResult[] newArray(int size) {
            return new CropImageResult[size];
        }
    };
}
