/*
 * Mutable three-component float vector with in-place reset and normalize, plus static minus, dot
 * and cross products that build a new vector and leave both inputs unchanged.
 */
package com.valvatec.model.viewer.common;

import android.opengl.Matrix;

public class Vector3 {

	public float x = 0;
	public float y = 0;
	public float z = 0;

	public void reset() {
		this.x = 0;
		this.y = 0;
		this.z = 0;
	}

	/**
	 * A zero-length vector is left as it is, which avoids dividing by zero; e.g. (3,0,4) has
	 * length 5 and becomes (0.6,0,0.8).
	 */
	public void normalize() {
		float length = Matrix.length(x,y,z);
		if (length > 0) {
			this.x = this.x / length;
			this.y = this.y / length;
			this.z = this.z / length;
		}
	}

	public float length() {
		return (float) Math.sqrt(this.x * this.x + this.y * this.y + this.z
				* this.z);
	}

	public static Vector3 minus(Vector3 v1, Vector3 v2) {
		Vector3 v3 = new Vector3();
		v3.x = v1.x - v2.x;
		v3.y = v1.y - v2.y;
		v3.z = v1.z - v2.z;
		return v3;
	}

	public static float dotProduct(Vector3 v1, Vector3 v2) {
		return v1.x * v2.x + v1.y * v2.y + v1.z * v2.z;
	}

	/**
	 * Right-handed cross product, e.g. (1,0,0) x (0,1,0) gives x = 0, y = 0, z = 1*1 - 0*0 = 1.
	 */
	public static Vector3 crossProduct(Vector3 v1, Vector3 v2) {
		Vector3 v3 = new Vector3();
		v3.x = v1.y * v2.z - v1.z * v2.y;
		v3.y = v2.x * v1.z - v2.z * v1.x;
		v3.z = v1.x * v2.y - v1.y * v2.x;
		return v3;
	}
}
