/*
 * Checks the app's data binding mapper under Robolectric, with layouts inflated from the real
 * resources. One test maps each of the two player layouts to its binding over the same root view
 * and reads the layout ids back from the tags those roots carry. The other covers unknown layout
 * ids, the view-array form, wrong and missing tags, unknown tags and the BR id names.
 */
package com.raltanex.moviesapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.raltanex.moviesapp.databinding.FragmentPlayerBindingImpl;
import com.raltanex.moviesapp.databinding.IncludePlayerControllersBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {
    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    private static View inflate(int layout) {
        // Inflates with no parent, so the returned view is the layout's own top view, and the
        // mapper checks that view's tag.
        return LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(layout, null);
    }

    @Test
    public void inflatedLayoutsGetTheirBindings() {
        View player = inflate(R.layout.fragment_player);
        ViewDataBinding binding = mapper.getDataBinder(null, player, R.layout.fragment_player);
        assertTrue(binding instanceof FragmentPlayerBindingImpl);
        assertSame(player, binding.getRoot());
        View controllers = inflate(R.layout.include_player_controllers);
        binding = mapper.getDataBinder(null, controllers, R.layout.include_player_controllers);
        assertTrue(binding instanceof IncludePlayerControllersBindingImpl);
        assertSame(controllers, binding.getRoot());
        assertEquals(R.layout.fragment_player, mapper.getLayoutId((String) player.getTag()));
        assertEquals(R.layout.include_player_controllers, mapper.getLayoutId((String) controllers.getTag()));
        assertTrue(mapper.collectDependencies().get(0) instanceof androidx.databinding.library.baseAdapters.DataBinderMapperImpl);
    }

    @Test
    public void tagsAndUnknownIdsAreChecked() throws Exception {
        View player = inflate(R.layout.fragment_player);
        assertNull(mapper.getDataBinder(null, player, R.layout.activity_online));
        // The array form maps nothing for fragment_player, so it gives null rather than a binding.
        assertNull(mapper.getDataBinder(null, new View[] {player}, R.layout.fragment_player));
        // A tag that names another layout makes the mapper reject the view with
        // IllegalArgumentException.
        player.setTag("layout/include_player_controllers_0");
        assertThrows(IllegalArgumentException.class, () -> mapper.getDataBinder(null, player, R.layout.fragment_player));
        player.setTag(null);
        // With no tag the failure must be a plain RuntimeException and not a subclass, so the
        // exact class is compared.
        assertEquals(RuntimeException.class, assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, player, R.layout.fragment_player)).getClass());
        assertEquals(0, mapper.getLayoutId("layout/activity_online_0"));
        assertEquals(0, mapper.getLayoutId(null));
        // The value of every public BR constant must map back to its own field name.
        for (Field id : BR.class.getFields()) {
            assertEquals(id.getName(), mapper.convertBrIdToString(id.getInt(null)));
        }
        // An id equal to the number of BR fields gets null.
        assertNull(mapper.convertBrIdToString(BR.class.getFields().length));
    }
}
