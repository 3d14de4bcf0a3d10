/*
 * Merges DataBinderMapperImpl into a MergedDataBinderMapper and checks that no app layout is
 * bound: an unknown layout tag gives id 0, the list row layout gives no binder, and BR id 0 still
 * resolves through another merged mapper.
 */
package kr.co.pridera.uninstall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.databinding.MergedDataBinderMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    @Test
    public void theDataBindingRuntimeFindsNoLayoutsAndReachesTheBaseAdaptersMapper() {
        MergedDataBinderMapper mapper = new MergedDataBinderMapper();
        mapper.addMapper(new DataBinderMapperImpl());
        // 0 means no merged mapper knows the tag.
        assertEquals(0, mapper.getLayoutId("layout/main_list_unit_0"));
        assertNull(mapper.getDataBinder(null, new View(RuntimeEnvironment.getApplication()), R.layout.main_list_unit));
        // Only the base adapters mapper knows BR ids.
        assertEquals("_all", mapper.convertBrIdToString(0));
    }
}
