/*
 * Loads the dictionary from the application's resources and checks the word set it keeps: exactly
 * 26 entries, with only words of three to ten characters.
 */
package com.telridor.bubbleshooter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest
{
	@Test
	public void keepsTheWordsOfThreeToTenCharacters() throws Exception
	{
		Dictionary.Initialize(RuntimeEnvironment.getApplication());

		assertEquals(26, Dictionary.Words.size());
		assertTrue(Dictionary.Words.contains("top"));
		// Ten characters is the upper edge and is still kept, while "ev" at two falls below the
		// minimum and an empty line is never a word.
		assertTrue(Dictionary.Words.contains("bilgisayar"));
		assertTrue(Dictionary.Words.contains("ışık"));
		assertFalse(Dictionary.Words.contains("ev"));
		assertFalse(Dictionary.Words.contains(""));
	}
}
