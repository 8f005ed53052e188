package cs6620.io;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.vecmath.Vector3d;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * Reads an XML file into a new object. Each child element &lt;name&gt; calls the object's public
 * one-argument method setName or addName with the element's value; see README.md for the format.
 */
public class Parser {
	/**
	 * The objects kept under their name attribute in the file being parsed.
	 */
	private final Map<String, Object> namedObjects = new HashMap<String, Object>();

	/**
	 * Reads the XML file into a new instance of outputClass, filled from the root element's
	 * children.
	 */
	public Object parse(String fileName, Class outputClass) throws ParserConfigurationException,
			SAXException, IOException {
		namedObjects.clear();
		Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new File(fileName)).getDocumentElement();
		return readValue(root, outputClass);
	}

	/**
	 * Calls the setter or adder that each child element names on object.
	 */
	private void fill(Object object, Element element) throws SAXException {
		for (Node node = element.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (!(node instanceof Element)) {
				continue;
			}
			Element child = (Element) node;
			String name = child.getTagName();
			String suffix = Character.toUpperCase(name.charAt(0)) + name.substring(1);
			Method method = findMethod(object.getClass(), "set" + suffix);
			if (method == null) {
				method = findMethod(object.getClass(), "add" + suffix);
			}
			if (method == null) {
				throw new SAXException("No set" + suffix + " or add" + suffix + " for element <"
						+ name + "> in " + object.getClass().getName());
			}
			try {
				method.invoke(object, readValue(child, method.getParameterTypes()[0]));
			} catch (ReflectiveOperationException e) {
				throw new SAXException("Cannot set element <" + name + ">: " + e, e);
			}
		}
	}

	private static Method findMethod(Class type, String name) {
		for (Method method : type.getMethods()) {
			if (method.getName().equals(name) && method.getParameterTypes().length == 1) {
				return method;
			}
		}
		return null;
	}

	private static double[] numbers(String text) {
		return Arrays.stream(text.split("\\s+")).mapToDouble(Double::parseDouble).toArray();
	}

	/**
	 * Makes the value of element for a parameter of the given type, or looks up the object that
	 * its ref attribute names.
	 */
	private Object readValue(Element element, Class type) throws SAXException {
		String ref = element.getAttribute("ref");
		if (!ref.isEmpty()) {
			if (!namedObjects.containsKey(ref)) {
				throw new SAXException("Unknown ref \"" + ref + "\" in element <"
						+ element.getTagName() + ">");
			}
			return namedObjects.get(ref);
		}
		String text = element.getTextContent().trim();
		Object value;
		try {
			if (type == int.class) {
				value = Integer.valueOf(text);
			} else if (type == double.class) {
				value = Double.valueOf(text);
			} else if (type == String.class) {
				value = text;
			} else if (type == int[].class) {
				value = Arrays.stream(text.split("\\s+")).mapToInt(Integer::parseInt).toArray();
			} else if (type == double[].class) {
				value = numbers(text);
			} else if (Vector3d.class.isAssignableFrom(type)) {
				Vector3d vector = (Vector3d) type.getConstructor().newInstance();
				vector.set(numbers(text));
				value = vector;
			} else {
				String typeName = element.getAttribute("type");
				if (!typeName.isEmpty()) {
					type = Class.forName(type.getPackageName() + "." + typeName);
				}
				value = type.getConstructor().newInstance();
				fill(value, element);
			}
		} catch (ReflectiveOperationException e) {
			throw new SAXException("Cannot read element <" + element.getTagName() + ">: " + e, e);
		}
		String name = element.getAttribute("name");
		if (!name.isEmpty()) {
			namedObjects.put(name, value);
		}
		return value;
	}
}
