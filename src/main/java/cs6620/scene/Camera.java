package cs6620.scene;

import cs6620.geometry.Frame;
import cs6620.geometry.Ray;

import javax.vecmath.Vector3d;

/**
 * The camera frame has its origin at the eye and its z-axis pointing at the target.
 */
public class Camera {
    private Vector3d eye = new Vector3d(0,0,1);
    private Vector3d target = new Vector3d(0,0,0);
    private Vector3d up = new Vector3d(0,1,0);
    private Frame frame = new Frame();
    private double tanXFOV;
    private double tanYFOV;
    private double xFOV;
    private double yFOV;
    private int pixelRaysPerPoint;
    private int pixelRaySamplingMethod;

    public Camera() {
        setDefaultFOVs();
    }

    public void setDefaultFOVs() {
        setFOVs(Math.toRadians(45), Math.toRadians(45));      
    }

    /**
     * Copies the frame, the lookAt parameters, the FOVs and the pixel-ray settings.
     */
    public Camera(Camera camera) {
        frame = new Frame(camera.frame);
        eye.set(camera.eye);
        target.set(camera.target);
        up.set(camera.up);
        pixelRaysPerPoint = camera.pixelRaysPerPoint;
        pixelRaySamplingMethod = camera.pixelRaySamplingMethod;
        xFOV = camera.xFOV;
        yFOV = camera.yFOV;
        tanXFOV = camera.tanXFOV;
        tanYFOV = camera.tanYFOV;
    }

    /**
     * sx and sy in [0,1] map to [-1,1] across the image plane at local z=1. For example, (0.5,0.5)
     * gives the view direction, and sx=1 at a 45° FOV gives an x of tan(22.5°), about 0.414.
     */
    public void getVector(double sx, double sy, Vector3d vec) {
        vec.set(tanXFOV*(sx*2.0-1.0),
                tanYFOV*(sy*2.0-1.0),
                1.0);

        frame.vectorToWorld(vec);
    }

    /** 
     * Returns an unnormalized viewing ray through the viewplane point (u,v)
     */
    public void getUnnormalizedRay(double u, double v, Ray ray) {
        // Because the direction is unnormalized, t counts multiples of the direction length.
        ray.origin.set(frame.origin);
        ray.tStart = 0.0;
        ray.tEnd = Double.MAX_VALUE;

        getVector(u,v,ray.direction);
   }
       

    /** 
     * Returns a normalized viewing ray through the viewplane point (u,v)
     */
    public void getNormalizedRay(double u, double v, Ray ray) {
        ray.origin.set(frame.origin);
        ray.tStart = 0.0;
        ray.tEnd = Double.MAX_VALUE;

        getVector(u,v,ray.direction);
        ray.direction.normalize();
    }
  
    /**
     * Sets the horizontal and vertical field of views
     */
    public void setFOVs(double x, double y) {
        xFOV = x;  yFOV = y;
        // Half-angles are used because each half of the screen spans half the field of view.
        tanXFOV = Math.tan(xFOV/2.0);
        tanYFOV = Math.tan(yFOV/2.0);
    }
  
    /**
     * Sets the horizontal field of view to be the specified angle
     */
    public void setXFOV(double x) {
        xFOV = x;
        setFOVs(xFOV,yFOV);
    }

    public double getXFOV() {
        return xFOV;
    }
  
    /**
     * Sets the vertical field of view to be the specified angle
     */  
    public void setYFOV(double y) {
        yFOV = y;
        setFOVs(xFOV,yFOV);
    }

    public double getYFOV() {
        return yFOV;
    }

    /**
     * Sets the FOV to be the specified width and height on the virtual screen
     * at the given distance.
     */
    public void setVirtualScreen(double width, double height, double distance) {
        tanXFOV = (width*0.5)/distance;
        tanYFOV = (height*0.5)/distance;    
        xFOV = 2.0*Math.atan2(width*0.5, distance);
        yFOV = 2.0*Math.atan2(height*0.5, distance);
    }

    /**
     * Places the eye at the specified location and points the eye towards
     * the target point; the specified up direction is used to determine
     * the orientation of the camera.
     * @param eye the eye point
     * @param target the target point
     * @param up the up direction
     */
    public void lookAt(Vector3d eye, Vector3d target, Vector3d up) {
        this.eye.set(eye);
        this.target.set(target);
        this.up.set(up);
        computeFrameFromLookatParameters();
    }
  
    private void computeFrameFromLookatParameters() {
        // compute z-axis:
        frame.z.sub(target, eye);
        // Requires eye != target; otherwise z becomes NaN.
        frame.z.normalize();
    
        // compute y-axis:
        frame.y.set(up);
        // y is the negated up vector, so sy=0 lands on the up side of the image.
        frame.y.scale(-1.0);
    
        // compute x-axis:
        frame.x.cross(frame.y, frame.z);
        // Requires up not parallel to the view direction; otherwise x is zero and normalizing
        // yields NaN.
        frame.x.normalize();
    
        // new y-axis orthonormalization:
        frame.y.cross(frame.z, frame.x);

        // set viewpoint as origin of the frame 
        frame.origin.set(eye);  
    }

    public void setEye(Vector3d eye) { 
        this.eye.set(eye);
        computeFrameFromLookatParameters(); 
    }
  
    public void setTarget(Vector3d target) { 
        this.target.set(target);
        computeFrameFromLookatParameters(); 
    }
  
    public void setUp(Vector3d up) { 
        this.up.set(up);
        computeFrameFromLookatParameters(); 
    }

    public void setPixelRaysPerPoint(int n) {
        pixelRaysPerPoint = n;
    }

    /**
     * Returns the number of sampling rays per image pixel point.
     * @return the number of rendering samples per image point
     */
    public int getPixelRaysPerPoint() {
        return pixelRaysPerPoint;
    }
  
    public void setPixelRaySamplingMethod(String s) {
    }

    /**
     * Gets the sampling method.
     * @return the sampling method
     */
    public int getPixelRaySamplingMethod() {
        return pixelRaySamplingMethod;
    }

}
