package talvazo;

import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.Timer;

public class TalvaZo extends JFrame {
   private KeyboardPanel keyboardPanel = new KeyboardPanel();
   private int[][] platform;
   private int tickcount = 0;
   private int starttick = 0;
   private int endtick = 0;
   private int jumpdistance = 270;
   private int extradistance = 201;
   private int platformlength = 800;
   private int previousplatform = 0;   
   private int currentplatform = 1;
   public TalvaZo() {
      setContentPane(keyboardPanel);
      keyboardPanel.setFocusable(true);
      //generate first platforms
      platform = new int[2][3];
      
      platform[0][0] = -1;//x coordinate
      platform[0][1] = 100;//y coordinate
      platform[0][2] = platformlength + 400;//platform length
      
      platform[1][0] = platform[0][0] + platform[0][2] + extradistance;
      platform[1][1] = 100;      
      platform[1][2] = platformlength;
      
   }
   
   public static void main(String[] args) {
      TalvaZo frame = new TalvaZo();
      frame.setTitle("Moving Circle");
      frame.setSize(600, 600);
      frame.setLocationRelativeTo(null); // Center the frame
      frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
      frame.setVisible(true);
   }
   
   
   class KeyboardPanel extends JPanel {
      private int x;//x coordinate of the circle
      private int y = 450;//y coordinate of the circle
      private int radius = 30;//radius of circle
      private int jumpstart = 0;//set when the up key is pressed
      private int runleft = 0;//left key
      private int runright = 0;//right key
      private int jumpcount = 0;
      private int leftcount = 0;
      private int rightcount = 0;
      private double accel = -3.0;//gravity
      private double veloc = 0.0;//velocity
      private boolean ground = false;//true if ground is touched
      private int numjump = 0;//number of jumps secured;
      private int tempjump = 0;//jumps still available
      private int newy = 0;
      public boolean upallowed = true;
      private int groundlevel = 0;
      public boolean death;
      
    
      public KeyboardPanel() {
         // getHeight() is still 0 before layout, and paintComponent recomputes groundlevel on
         // every frame.
         groundlevel = getHeight() - radius;
         
         addKeyListener(new KeyAdapter(){
            public void keyPressed(KeyEvent e) {
               if (e.getKeyCode() == KeyEvent.VK_UP && upallowed==true) {
                  jumpstart = 1;
               }
               if (e.getKeyCode() == KeyEvent.VK_DOWN) {
               }
               if (e.getKeyCode() == KeyEvent.VK_LEFT) {
                  runleft = 1;
               }
               if (e.getKeyCode() == KeyEvent.VK_RIGHT) {
                  runright = 1;
               }
            }
         });//end of addKeyListener
         // Create a timer with delay 100 ms
         Timer timer = new Timer(100, new TimerListener());
         timer.start();
      }//ends keyboardpanel
      
      protected void paintComponent(Graphics g) {
         super.paintComponent(g);
         upallowed = ground || tempjump >=0 ;
        

         // jumpstart stays set until a jump is allowed, so an early key press fires on the next
         // landing.
         if(jumpstart == 1 && (ground || tempjump > 0)) {//if the up key is pressed
                tempjump--;
               veloc = 40;
               
               ground = false;
               jumpstart = 0;
               starttick = tickcount;
         }
         
         
         
         if(ground) {
            veloc = 0;
           
         }
         
         // Screen y grows downward, so a positive veloc lifts the circle. A jump at veloc 40
         // losing 3 per frame rises for 14 frames, about 287 pixels in all.
         y = (int)(y - (veloc + 0.0*accel));
         
         
         veloc = veloc + accel;
         
         // The circle stands on a platform only if its top was above the platform's line before this
         // frame's move, at y+veloc-accel; a circle sunk in a gap stays there when a platform arrives.
         if((x>platform[0][0] && x< platform[0][0]+ platform[0][2] ||
            x>platform[1][0] && x< platform[1][0]+ platform[1][2])  && getHeight()-(y+veloc-accel) > platform[0][1]) {
            groundlevel = (getHeight()-(platform[1][1]+radius)) ;
            
         }
         else {
            // Off both platforms, or sunk below them, the ground lies below the panel, so the circle
            // falls until death is set.
            groundlevel = getHeight()+radius;
         }
         if(y >= groundlevel && !death){//this is the y coordinate for the ground
            y = groundlevel;
            
           // A jump is earned only on the first landing on a newer platform. Landing again on the
           // same platform adds nothing.
           if(ground != true && currentplatform>previousplatform) {
              
              numjump++;
              tempjump = numjump;
              endtick = tickcount;
              previousplatform = currentplatform;
              
           }
           
           
        
            // Every landing refills the available jumps to the number earned.
            tempjump = numjump;
            ground = true;
            
         }
         else
         {  
            ground = false;
            
         }
     
         if (y >= getHeight()-radius) death = true;
          
         g.drawLine(platform[0][0], getHeight()-platform[0][1], platform[0][0]+platform[0][2], getHeight()-platform[0][1] );   
         g.drawLine(platform[1][0], getHeight()-platform[1][1], platform[1][0]+platform[1][2], getHeight()-platform[1][1]);  
         
         // Once platform 0 ends left of the centre, where the circle sits, platform 1 takes its
         // slot and a new platform is spawned. Platforms do not scroll on that frame.
         if(platform[0][0]+platform[0][2] < (getWidth()/2)) {
            platform[0][0] = platform[1][0];
            platform[0][1] = platform[1][1];
            platform[0][2] = platform[1][2];
            
            // The gap before each new platform grows with numjump. With numjump 1, an 800-long
            // platform is followed by a gap of 201 + 270 = 471.
            platform[1][0] = platform[0][0]+platformlength+extradistance+(numjump*jumpdistance);
            platform[1][1] = 100; 
            platform[1][2] = platformlength;
            
            currentplatform++;
            
         }
         else {
            platform[0][0] = platform[0][0] - 10;
            platform[1][0] = platform[1][0] - 10;
         }
         
         g.drawString("You have " + tempjump+ " jumps", 100, 100);
         if(death!= false)
            g.drawString("you died", (getWidth()/2)+ 20, (getHeight()/2)+ 20);
         // x is set after the platform test, so that test uses the previous frame's x.
         x = getWidth() / 2;
         g.drawOval(getWidth()/2, y, radius, radius);
      }//ends paintComponent
      
   class TimerListener implements ActionListener {
         /** Handle the action event */
         public void actionPerformed(ActionEvent e) {
            repaint();
            tickcount = tickcount + 1;
         }
      }  
   
   }//ends panel class
}
