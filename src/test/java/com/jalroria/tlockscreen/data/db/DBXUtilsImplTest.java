/*
 * Checks the database calls that LockScreen inherits through BaseDBDomain against a fresh database
 * in each test. The tests cover saving and reading every column, ordering, limits and filters,
 * partial updates, and deletes down to dropping the table.
 */
package com.jalroria.tlockscreen.data.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jalroria.tlockscreen.data.domain.LockScreen;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.db.sqlite.WhereBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DBXUtilsImplTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds an unsaved entry with a fixed date, so reads can be compared with one known long.
     */
    private LockScreen screen(String desc, boolean enabled) {
        LockScreen screen = new LockScreen(context);
        screen.setDesc(desc);
        screen.setDate(1234567890123L);
        screen.setEnable(enabled);
        return screen;
    }

    @Test
    public void savesAndFindsEveryColumn() {
        LockScreen saved = screen("a", true);
        saved.setBigImg("/big.jpg");
        saved.setSmallImg("/small.jpg");
        saved.setCreateAt(5);
        saved.setUpdateAt(6);
        // saveBindingId, unlike save, writes the new id back into the entity, which findById below
        // needs.
        saved.saveBindingId();
        assertNotNull(saved.getId());
        screen("b", false).save();
        // Two rows, since each test starts from an empty database.
        assertEquals(2, saved.count());

        LockScreen found = saved.findById(LockScreen.class);
        assertEquals(saved.getId(), found.getId());
        assertEquals("a", found.getDesc());
        assertEquals("/big.jpg", found.getBigImg());
        assertEquals("/small.jpg", found.getSmallImg());
        assertEquals(1234567890123L, found.getDate());
        assertTrue(found.isEnable());
        assertEquals(5, found.getCreateAt());
        assertEquals(6, found.getUpdateAt());
        // a boolean is matched as it is stored
        assertEquals("b", new LockScreen(context).find(WhereBuilder.b("isEnable", "=", false)).getDesc());
        assertNull(new LockScreen(context).find(WhereBuilder.b("desc", "=", "none")));
    }

    @Test
    public void findAllOrdersLimitsAndFilters() {
        LockScreen any = new LockScreen(context);
        any.saveAll(Arrays.asList(screen("a", false), screen("b", true), screen("c", false)));
        List<LockScreen> all = any.findAll();
        // With no ordering given, findAll returns the newest row first, so c, b, a.
        assertEquals(Arrays.asList("c", "b", "a"), Arrays.asList(all.get(0).getDesc(), all.get(1).getDesc(), all.get(2).getDesc()));
        // The limit cuts the two disabled rows to one.
        assertEquals(1, any.findAll(WhereBuilder.b("isEnable", "=", false), 1).size());
        // An explicit ascending order by id puts the first saved row, a, first.
        assertEquals("a", any.findAll(Selector.from(LockScreen.class).orderBy("id", false)).get(0).getDesc());
        assertEquals(2, any.count(WhereBuilder.b("isEnable", "=", false)));
        // a value is a parameter, never SQL
        assertEquals(0, any.count(WhereBuilder.b("desc", "=", "a' OR '1'='1")));
    }

    @Test
    public void updatesOnlyTheNamedColumnsOfTheMatchingRows() {
        screen("a", true).save();
        LockScreen b = screen("b", true);
        b.saveBindingId();
        LockScreen change = screen("changed", false);
        // Only isEnable is written, and only to the row whose desc is a, so a becomes disabled and
        // keeps its name.
        change.update(WhereBuilder.b("desc", "=", "a"), "isEnable");
        // b is now the single enabled row.
        assertEquals(1, change.count(WhereBuilder.b("isEnable", "=", true)));
        // The desc of change was never written, so the columns not named stay untouched.
        assertEquals(0, change.count(WhereBuilder.b("desc", "=", "changed")));
        // without a condition, a saved entity changes its own row alone
        b.setDesc("b2");
        b.update("desc");
        assertEquals(1, change.count(WhereBuilder.b("desc", "=", "b2")));
    }

    @Test
    public void deletesRowsAndTheTable() {
        LockScreen a = screen("a", false);
        a.saveBindingId();
        screen("b", false).save();
        screen("c", false).save();
        // With no condition, delete removes the row with a's own id.
        a.delete();
        assertNull(a.findById(LockScreen.class));
        // b is removed by its condition, which leaves only c.
        a.delete(WhereBuilder.b("desc", "=", "b"));
        assertEquals(1, a.count());
        // deleteTable empties the rows but keeps the table, so d can be saved next.
        a.deleteTable();
        assertEquals(0, a.count());
        screen("d", false).save();
        a.dropTable();
        // the table is made again when it is next needed
        assertEquals(0, a.count());
        assertFalse(a.findAll() == null);
    }
}
