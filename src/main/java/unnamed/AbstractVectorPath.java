/*
 * Holds a path name and parsed path nodes for a vector path, with a copy constructor that
 * deep-copies the nodes so copies do not share them.
 */
package unnamed;

import androidx.core.graphics.PathParser;

public abstract class AbstractVectorPath extends FeatureProbe {
   public int flags;
   public String pathName;
   public PathParser.PathDataNode[] pathData;

   public AbstractVectorPath() {
      this.pathData = null;
      this.flags = 0;
   }

   public AbstractVectorPath(AbstractVectorPath other) {
      this.pathData = null;
      this.flags = 0;
      this.pathName = other.pathName;
      this.pathData = PathParser.deepCopyNodes(other.pathData);
   }

   public PathParser.PathDataNode[] getPathData() {
      return this.pathData;
   }

   public String getPathName() {
      return this.pathName;
   }

   public void setPathData(PathParser.PathDataNode[] nodes) {
      // Nodes that can morph into the current ones are copied in place into the existing array;
      // otherwise a deep copy replaces it.
      if (!PathParser.canMorph(this.pathData, nodes)) {
         this.pathData = PathParser.deepCopyNodes(nodes);
      } else {
         PathParser.updateNodes(this.pathData, nodes);
      }
   }
}
