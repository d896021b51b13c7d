/*
 * Checks PrefUtils on the Robolectric application's preferences. Each typed setter must read back
 * through its getter, and an object must round-trip through setObject and getObject. Missing keys
 * give fixed defaults: "", false, -1, -1 and -1f, and null for an object. removeKey and clearAll
 * must take entries away.
 */
package com.branonex.oobenn.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefUtilsTest {

    private final PrefUtils prefs = new PrefUtils(RuntimeEnvironment.getApplication());

    /**
     * The list field shows that a nested collection survives the object round trip, not only flat
     * values.
     */
    static class Account {
        String name;
        List<String> roles;
    }

    @Test
    public void valuesReadBack() {
        prefs.setString("s", "text");
        prefs.setBoolean("b", true);
        // 1L << 40 is 1099511627776, beyond int range, so reading it back exactly shows the long
        // is not narrowed.
        prefs.setLong("l", 1L << 40);
        prefs.setInteger("i", 7);
        prefs.setFloat("f", 1.5f);
        Account account = new Account();
        account.name = "ann";
        account.roles = Arrays.asList("admin", "user");
        prefs.setObject("o", account);

        assertEquals("text", prefs.getString("s"));
        assertTrue(prefs.getBoolean("b"));
        assertEquals(1L << 40, prefs.getLong("l"));
        assertEquals(7, prefs.getInteger("i"));
        // A delta of zero works because 1.5 is exact in binary floating point.
        assertEquals(1.5f, prefs.getFloat("f"), 0f);
        Account read = prefs.getObject("o", Account.class);
        assertEquals("ann", read.name);
        assertEquals(account.roles, read.roles);
    }

    @Test
    public void missingKeysGiveDefaults() {
        assertEquals("", prefs.getString("none"));
        assertFalse(prefs.getBoolean("none"));
        // A stored -1 reads the same as a missing key, so checkKeyAvailable is what tells the two
        // apart.
        assertEquals(-1L, prefs.getLong("none"));
        assertEquals(-1, prefs.getInteger("none"));
        assertEquals(-1f, prefs.getFloat("none"), 0f);
        assertNull(prefs.getObject("none", Account.class));
    }

    @Test
    public void removeAndClear() {
        prefs.setString("a", "1");
        prefs.setString("b", "2");
        prefs.removeKey("a");
        assertFalse(prefs.checkKeyAvailable("a"));
        assertTrue(prefs.checkKeyAvailable("b"));

        prefs.clearAll();
        assertFalse(prefs.checkKeyAvailable("b"));
        // After clearAll, getAll is empty, so no key survives, whatever its type.
        assertTrue(prefs.getAll().isEmpty());
    }
}
