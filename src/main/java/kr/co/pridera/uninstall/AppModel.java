/*
 * Parcelable value holding a title, a package name, a created time, a size and a mutable checked
 * flag. writeToParcel writes the five fields in a fixed order, and Creator reads them back in that
 * same order, so the two must always change together. equals compares all five fields, and
 * hashCode combines the same five.
 */
package kr.co.pridera.uninstall;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public final class AppModel implements Parcelable {
    /**
     * Android's Parcelable mechanism looks up this static CREATOR field to rebuild instances.
     */
    public static final Parcelable.Creator<AppModel> CREATOR = new Creator();
    private String title;
    private String packageName;
    private long createdTime;
    private long size;
    /**
     * isCheck is the only field with a setter. Because equals and hashCode include it, changing it
     * on an object held in a hash set or used as a map key leaves that object in the wrong bucket.
     */
    private boolean isCheck;

    public AppModel(String title, String packageName, long createdTime, long size, boolean isCheck) {
        this.title = title;
        this.packageName = packageName;
        this.createdTime = createdTime;
        this.size = size;
        this.isCheck = isCheck;
    }

    public final long getCreatedTime() {
        return createdTime;
    }

    public final String getPackageName() {
        return packageName;
    }

    public final long getSize() {
        return size;
    }

    public final String getTitle() {
        return title;
    }

    public final boolean isChecked() {
        return isCheck;
    }

    public final void setChecked(boolean isCheck) {
        this.isCheck = isCheck;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(packageName);
        dest.writeLong(createdTime);
        dest.writeLong(size);
        // The flag is written as an int, 1 for true and 0 for false.
        dest.writeInt(isCheck ? 1 : 0);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AppModel)) return false;
        AppModel model = (AppModel) other;
        if (!Objects.equals(title, model.title)) return false;
        if (!Objects.equals(packageName, model.packageName)) return false;
        if (createdTime != model.createdTime) return false;
        if (size != model.size) return false;
        return isCheck == model.isCheck;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running result by 31 before adding the next field's hash, so
        // the order of the fields affects the result.
        int result = title.hashCode();
        result = 31 * result + packageName.hashCode();
        result = 31 * result + Long.hashCode(createdTime);
        result = 31 * result + Long.hashCode(size);
        result = 31 * result + (isCheck ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "AppModel(title=" + title + ", packageName=" + packageName + ", createdTime=" + createdTime
                + ", size=" + size + ", isCheck=" + isCheck + ")";
    }

    public static final class Creator implements Parcelable.Creator<AppModel> {
        @Override
        public final AppModel createFromParcel(Parcel parcel) {
            // Java evaluates arguments left to right, so the reads follow writeToParcel's order:
            // title, packageName, createdTime, size, then the flag, where any nonzero int means
            // true.
            return new AppModel(parcel.readString(), parcel.readString(), parcel.readLong(), parcel.readLong(),
                    parcel.readInt() != 0);
        }

        @Override
        public final AppModel[] newArray(int size) {
            return new AppModel[size];
        }
    }
}
