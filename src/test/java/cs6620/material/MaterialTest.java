/*
 * Checks that LambertianEmitter's emission does not depend on the normal.
 */
package cs6620.material;

import static org.junit.jupiter.api.Assertions.assertTrue;

import javax.vecmath.Vector3d;

import org.junit.jupiter.api.Test;

class MaterialTest {
	@Test
	void lambertianEmitterEmitsRadiosityOverPiInEveryDirection() {
		LambertianEmitter emitter = new LambertianEmitter();
		// Radiosity (π, 2π, 0) divided by π gives the expected (1, 2, 0) for both normals.
		emitter.setRadiosity(new RGBColor(Math.PI, 2 * Math.PI, 0));
		RGBColor emission = new RGBColor();

		for (Vector3d normal : new Vector3d[] { new Vector3d(0, 0, 1), new Vector3d(1, 0, 0) }) {
			emitter.evaluateEmission(normal, emission);
			assertTrue(new RGBColor(1, 2, 0).epsilonEquals(emission, 1e-9), emission.toString());
		}
	}
}
