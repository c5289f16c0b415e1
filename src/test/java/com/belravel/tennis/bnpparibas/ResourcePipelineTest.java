/*
 * Checks that this app's R class and the com.belravel.nba.mobileapp R class give base_url the same
 * id, and that it resolves to the local address the stub feed server binds to.
 */
package com.belravel.tennis.bnpparibas;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcePipelineTest
{
    @Test
    public void everyRClassNamesTheSameResourceTable()
    {
        assertEquals(R.string.base_url, com.belravel.nba.mobileapp.R.string.base_url);
        assertEquals("http://localhost:8765",
                RuntimeEnvironment.getApplication().getString(com.belravel.nba.mobileapp.R.string.base_url));
    }
}
