/*
 * Writes an AppModel, checked flag set, to a Parcel and reads it back through CREATOR, expecting
 * an equal model.
 */
package kr.co.pridera.uninstall;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppModelTest {
    @Test
    public void aParcelledAppModelComesBackEqualWithItsCheck() {
        AppModel model = new AppModel("Notes", "com.example.notes", 2_000L, 700L, true);
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        // Rewinds to the start; otherwise reading begins past the written data.
        parcel.setDataPosition(0);
        assertEquals(model, AppModel.CREATOR.createFromParcel(parcel));
    }
}
