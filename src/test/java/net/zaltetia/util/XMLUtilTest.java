/*
 * Checks XMLUtil against a temporary folder. getXML gives an empty file, and each Write replaces
 * the whole content rather than appending. createXMLFile empties the file again, and writing into
 * a folder that does not exist returns false.
 */
package net.zaltetia.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XMLUtilTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void writesIntoTheFileThatGetXMLGives() throws Exception {
		XMLUtil util = new XMLUtil(folder.getRoot().getPath(), "a.xml", null);
		File file = util.getXML();
		assertTrue(file.exists() && file.length() == 0);
		assertTrue(util.Write("<a>first</a>"));
		assertTrue(util.Write("<b/>"));
		assertEquals("<b/>", new String(Files.readAllBytes(file.toPath()), "UTF-8"));
		assertEquals(file, util.getXML());
		// Four bytes is the UTF-8 length of "<b/>", so nothing of the first write is left.
		assertEquals(4, file.length());
		assertTrue(util.createXMLFile());
		assertEquals(0, file.length());
		util.setFilePath(folder.getRoot().getPath() + "/missing");
		assertFalse(util.Write("<c/>"));
	}
}
