package othello.view;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JPanel;

import othello.model.GameConstants;
import othello.model.Pair;


/** Developed as a subclass of javax.swing.JPanel.
    This view shows the overall board, plus the pieces on the
    board, plus a display of the current FSA configuration.

    The strategy for deriving view coordinates from world
    coordinates is specified by passing an instance of a
    ViewStrategy into the constructor for BoardView.
*/

public class BoardView
    extends JPanel
    implements Observer, GameConstants
{
    private static final long serialVersionUID = -8394619531996679312L; 

    Animator animationModel;

    ViewStrategy worldToViewMap;

	Color gameStateColour = new Color(102,102,102,128);
	Font gameStateFont = new Font("Serif", Font.BOLD, 20);

    //////////////// Methods ////////////////////////////

    public BoardView(Animator am,ViewStrategy vs) {
	super();
	animationModel=am;
	worldToViewMap=vs;
	// Each animation frame notifies this view, which repaints.
	am.addObserver(this);
	addMouseListener(
	    new MouseAdapter() {
		public void mouseClicked(MouseEvent e) {
		    int x=e.getX();
		    int y=e.getY();
		    int w = getWidth();
		    int h = getHeight();
		    // Click pixels are mapped back through the same strategy used for drawing, so the
		    // chosen square matches the painted one.
		    Pair pair=worldToViewMap.viewToWorld(w,h,x,y);
		    am.move(pair.getRow(),pair.getCol());
		}
	    });
    }

    public void update(Observable o,Object arg) {
	// repaint only queues a paint on the Swing event thread, so animation threads may call it.
	repaint();
    }

    ////////////////// JPanel overrides ///////////////////////////////

    protected void paintComponent(Graphics g) {
	super.paintComponent(g); // paint background of JPanel
	
	int width = getWidth();
	int height = getHeight();
	// Board corners are world (0,0), (0,10), (10,0) and (10,10).
	Color origColour = g.getColor();

	
	// Holding the Animator lock for the whole paint gives one consistent frame: animation threads
	// change state, position and squares under the same lock.
	synchronized(animationModel) {
	    // Corners of the board in view coordinates.
                    Point2D topLeft = worldToView(width,height,0.,0.);
                    Point2D topRight = worldToView(width,height,0.,10.);
                    Point2D bottomLeft = worldToView(width,height,10.,0.);
                    Point2D bottomRight = worldToView(width,height,10.,10.);
                    g.setColor(new Color(0,200,0));
                    paintFilledRectangle(g,topLeft,topRight,bottomLeft,bottomRight);
                    g.setColor(Color.black);
                  // Grid lines
                  for ( int c = 0; c < 11; c=c+1 )
                  {
                    // Eleven lines per direction bound ten squares; here the column is fixed and
                    // the row runs 0 to 10.
                    topLeft = worldToView(width,height,0.f,c);
                    topRight = worldToView(width,height,10.f,c);
                    g.drawLine( (int)topLeft.getX(), (int)topLeft.getY(), (int)topRight.getX(), (int)topRight.getY() );
                  }
                  g.setColor( Color.black );
                  for ( int r = 0; r < 11; r=r+1 ) {
                    // Row fixed, column running 0 to 10.
                    topLeft = worldToView( width, height, r, 0.0 );
                    topRight = worldToView( width, height, r, 10.0 );
                    g.drawLine( (int)topLeft.getX(), (int)topLeft.getY(), (int)topRight.getX(), (int)topRight.getY() );
                  }
          //////////////// Paint pieces ////////////////////////////////

                  for(int r =0;r<ROWS;++r)
                for(int c=0;c<COLS;++c) {
                  int colour = animationModel.getPieceAt(r,c);
                  // Each piece fills its square inset by 0.1 on every side; paintPiece uses only
                  // the bounding box of the points passed.
                  if( colour!=EMPTY) { // if colour EMPTY piece is absent from this location
                    // Find endpoints of a bounding, called the "shadow rectangle":
                    topLeft = worldToView(width,height,r+0.1,c+0.1);
                    topRight = worldToView(width,height,r+0.1,c+0.9);
                    bottomRight = worldToView(width,height,r+0.9,c+0.9);
                    bottomLeft = worldToView(width,height,r+0.1,c+0.9);
                    paintPiece(g,colour,topLeft,topRight,bottomRight,bottomLeft);
                  }
                }
                // FSA-dependent rendering:
                if( animationModel.getState()==animationModel.FLIPPING_STATE/*==2*/) {
                  // Paint the flipping piece squeezed by the amount of flip.
                  int colour = animationModel.getNewColour();
                  int r=animationModel.getFlippingRow();
                  int c=animationModel.getFlippingCol();
                  double amount = animationModel.getFlippingAmount();
                  // amount runs 0 to 1. Below 0.5 the old colour shows, squeezed from top and
                  // bottom by amount*0.8; above it, 1-amount mirrors this so the new colour widens
                  // again. At 0.25 the piece spans r+0.3 to r+0.7.
                  if( amount<0.5) { // First half of visual change shows the old colour
                    // The old colour is taken as the opposite of the new one.
                    colour=(colour==BLACK)?WHITE:BLACK;
                  }
                  else {
    				  // Second half of visual change widens the piece again.
                       amount=1.-amount;
                  }
                     topLeft = worldToView(width,height,r+0.1+amount*.8,c+.1);
                     topRight = worldToView(width,height,r+0.1+amount*.8,c+.9);
                     bottomRight = worldToView(width,height,r+0.9-amount*.8,c+.9);
                     bottomLeft = worldToView(width,height,r+0.9-amount*.8,c+.1);
                  paintPiece(g,colour,topLeft,topRight,bottomRight,bottomLeft);
                }
                if( animationModel.getState()==animationModel.FLYING_STATE/*==1*/) {
                  // Paint one piece in fly-in position (interpolated between
                  // 'source' position and 'final' position.
                  int colour = animationModel.getNewColour();
                  // The flying row starts at -2 or 11, so the piece is drawn over the margin.
                  double row=animationModel.getFlyingRow();
                  double col=animationModel.getFlyingCol();
                     topLeft = worldToView(width,height,row+.1,col+.1);
                     topRight = worldToView(width,height,row+.1,col+.9);
                     bottomRight = worldToView(width,height,row+.9,col+.9);
                     bottomLeft = worldToView(width,height,row+.1,col+.9);
                  paintPiece(g,colour,topLeft,topRight,bottomRight,bottomLeft);
                }
                /////////////// Manage message display /////////////////////////
                String myColourString = animationModel.getColourString();
                String moveString = animationModel.stateMessage();
				
                // The semi-transparent grey message sits one tenth of the way across and down the
                // panel.
                g.setColor(gameStateColour);
				
                // Draw the message for the current game state near the top left of the display.
                int x = width/10, y = height/10;
				g.setFont(gameStateFont);
				g.drawString(myColourString + " " + moveString, x, y);
                      // Restores the caller's colour.
                      g.setColor(origColour);
    }
    }

                  /**
                   * Draws an oval filling the bounding box of the four points, outlined in the
                   * opposite colour so both colours stand out on the green board; point order does
                   * not matter.
                   */
                  private void paintPiece(Graphics g, int colour,
                                          Point2D topLeft,
                                          Point2D topRight,
                                          Point2D bottomRight,
                                          Point2D bottomLeft)
                  {
                    // Take bounding box of the four points
                    int left = (int) Math.min(topLeft.getX(),Math.min(topRight.getX(), Math.min(bottomRight.getX(),bottomLeft.getX())));
                    int right =  (int) Math.max(topLeft.getX(),Math.max(topRight.getX(), Math.max(bottomRight.getX(),bottomLeft.getX())));
                    int top =  (int) Math.min(topLeft.getY(),Math.min(topRight.getY(), Math.min(bottomRight.getY(),bottomLeft.getY())));
                    int bot =  (int) Math.max(topLeft.getY(),Math.max(topRight.getY(), Math.max(bottomRight.getY(),bottomLeft.getY())));

                    // Take difference of two diagonal endpoints.
                    int width = right-left;
                    int height = bot-top;
                    // Set colour
                    g.setColor( (colour==BLACK) ? Color.black : Color.white );
                    g.fillOval(left,top,width,height);
                    g.setColor( (colour==BLACK) ? Color.white : Color.black );
                    g.drawOval(left,top,width,height);
                  }

                private void paintFilledRectangle(Graphics g, Point2D tl, Point2D tr, Point2D bl, Point2D br) {
                  // Points run tl, tr, br, bl to walk the outline, unlike the parameter order.
                  int[] xs = {(int)tl.getX(),(int)tr.getX(),(int)br.getX(),(int)bl.getX()};
                  int[] ys = {(int)tl.getY(),(int)tr.getY(),(int)br.getY(),(int)bl.getY()};
                  g.fillPolygon(xs,ys,4);
    }


            /**
             * All coordinate mapping goes through the strategy given to the constructor.
             */
            private Point2D worldToView(double width, double height, double r, double c) {

              return worldToViewMap.worldToView(width,height,r,c);
            }




/**
 * Draws message into the world quadrilateral: theta is the angle of its bottom edge, alpha the
 * angle between that edge and the line joining the edge midpoints; rotate and shear align the text
 * with the board sides.
 */
private void paintString(Graphics g, double width, double height, double rTop, double cLeft, double rBot, double cRight, String message) {
                /*In order for the text displayed on the screen to be
                in parallel with the sides of the board,
                rotation and 'shearing'(skewing) must be employed */

                //Track down four endpoints
                Point2D topLeft = worldToView(width,height,rTop, cLeft);
                Point2D topRight = worldToView(width,height,rTop, cRight);
                Point2D bottomRight = worldToView(width,height,rBot,cRight);
                Point2D bottomLeft = worldToView(width,height,rBot,cLeft);

                Point2D bottomMid = new Point2D.Double((bottomRight.getX()+bottomLeft.getX())/2.,(bottomRight.getY()+bottomLeft.getY())/2.);
        		Point2D topMid = new Point2D.Double((topLeft.getX()+topRight.getX())/2.,(topLeft.getY()+topRight.getY())/2.);


                double theta = Math.atan2( bottomRight.getY() - bottomLeft.getY(), bottomRight.getX() - bottomLeft.getX() );
                double rho = Math.atan2( topMid.getY() - bottomMid.getY(), topMid.getX() - bottomMid.getX() );
			    double alpha = theta - rho;

                //Duplicate the graphics environment
                Graphics2D g2d = (Graphics2D)g.create();

                //Initialize the translations, rotation, and shearing
                g2d.translate( bottomLeft.getX(), bottomLeft.getY() );
                g2d.rotate( theta );
        		g2d.shear( -Math.cos(alpha), 0.f );

        		// Scale the font to fit:
        		Font f = new Font("SansSerif",Font.PLAIN,100);
        		// Text is measured at 100 points, then xScale stretches its width to the bottom
        		// edge's length.
        		FontMetrics fm = g2d.getFontMetrics(f);
        		int h = fm.getMaxAscent();
        		int w = fm.stringWidth(message);
                double strWidth = Math.sqrt( (bottomLeft.getX()-bottomRight.getX())*(bottomLeft.getX()-bottomRight.getX())
                    + (bottomLeft.getY()-bottomRight.getY())*(bottomLeft.getY()-bottomRight.getY()) );
                double xScale = strWidth / w;
                double strHeight = Math.sqrt( (bottomMid.getX()-topMid.getX())*(bottomMid.getX()-topMid.getX()) +
                                             (bottomMid.getY()-topMid.getY())*(bottomMid.getY()-topMid.getY()) );
                strHeight *= Math.sin(alpha);
                double yScale = height / h;
                g2d.scale( xScale, yScale );

                g2d.setColor(Color.black);
                g2d.setFont (f);
				// Draw the string
        		g2d.drawString(message, 0, 0);
        		// The transforms went to a copy from g.create, so disposing it leaves the caller's
        		// Graphics unchanged.
        		g2d.dispose();
}
		}
