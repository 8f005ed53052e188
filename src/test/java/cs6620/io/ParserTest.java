/*
 * Parses small task files into a RenderingTask and checks named objects, ref lookups and error
 * messages. parseScene wraps the given XML in <task><scene>, writes it to a temporary file and
 * returns the Scene. Parser fills that Scene through RenderingTask.setScene and then through
 * Scene's set or add methods, one per child element.
 */
package cs6620.io;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cs6620.RenderingTask;
import cs6620.material.Phong;
import cs6620.primitive.Sphere;
import cs6620.scene.Scene;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.xml.sax.SAXException;

class ParserTest {
	@TempDir
	Path dir;

	private Scene parseScene(String scene) throws Exception {
		Path file = dir.resolve("scene.xml");
		Files.writeString(file, "<task><scene>" + scene + "</scene></task>");
		// A new Parser is made for each call, so no named objects carry over between files.
		return ((RenderingTask) new Parser().parse(file.toString(), RenderingTask.class)).getScene();
	}

	@Test
	void refPassesTheNamedObjectOfTheTypeGiven() throws Exception {
		// The named material must come before the ref that uses it, because readValue stores names
		// in document order. type="Phong" resolves as cs6620.material.Phong, since Parser puts the
		// package of setMaterial's parameter type in front of the type name.
		Scene scene = parseScene("<material type=\"Phong\" name=\"shiny\"><n>7</n></material>"
				+ "<sphere><radius>2</radius><material ref=\"shiny\"/></sphere>");

		Phong material = assertInstanceOf(Phong.class, scene.getMaterials().get(0));
		assertEquals(7, material.getN());
		Sphere sphere = (Sphere) scene.getPrimitives().get(0);
		// assertSame shows that ref passes the one stored instance, not a new object.
		assertSame(material, sphere.getMaterial());
		assertEquals(2, sphere.getRadius());
	}

	@Test
	void unknownElementOrRefFailsNamingTheElement() {
		SAXException unknown = assertThrows(SAXException.class,
				() -> parseScene("<sphere><colour>1 0 0</colour></sphere>"));
		assertTrue(unknown.getMessage().contains("<colour>"), unknown.getMessage());

		SAXException badRef = assertThrows(SAXException.class,
				() -> parseScene("<sphere><material ref=\"missing\"/></sphere>"));
		assertTrue(badRef.getMessage().contains("<material>"), badRef.getMessage());
	}
}
