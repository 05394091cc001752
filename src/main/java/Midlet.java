/*
 * A MIDlet that plays a bundled MIDI resource, with form commands to start, stop, step the volume,
 * and exit. The constructor prepares the shared player and volume control. startApp shows the
 * form, or a setup error alert, and registers commandAction, which acts on those fields.
 */
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.midlet.MIDlet;

public class Midlet extends MIDlet implements CommandListener {
	Form form=new Form("音量控制");
	Display display=Display.getDisplay(this);
	Command play,stop,exit,up,down;
	Player player;
	VolumeControl control;
	Alert alert;
	public Midlet()
	{
		try{
			// Realizing and prefetching here means play only needs start; the volume control is
			// read from the prefetched player.
			player=Manager.createPlayer(this.getClass().getResourceAsStream("/1.mid"),"audio/midi");
			player.realize();
			player.prefetch();
			control=(VolumeControl)player.getControl("VolumeControl");
			control.setLevel(30);
			control.setMute(false);
		}
		catch(Exception e)
		{
			// Kept rather than shown now, so startApp can display it once the MIDlet is active.
			alert=new Alert("错误：",e.toString(),null,AlertType.ERROR);
		}

		play=new Command("播放",Command.OK,2);
		stop=new Command("停止",Command.OK,2);
		up=new Command("增大音量",Command.OK,2);
		down=new Command("减小音量",Command.OK,2);
		exit=new Command("退出",Command.EXIT,2);
		form.append("控制音量示范程序，请打开情景模式的警告音！请将1.mid放到压缩包内。");

		form.addCommand(play);
		form.addCommand(stop);
		form.addCommand(exit);
		form.addCommand(up);
		form.addCommand(down);
	}
	public void startApp() {
		display.setCurrent(form);
		if(alert!=null)
			display.setCurrent(alert);
		form.setCommandListener(this);
	}
	public void pauseApp() {}
	public void destroyApp(boolean unconditional) {
		if(player!=null)
			player.close();
	}
	public void commandAction(Command command, Displayable displayable) {
		try{
			if(command==play)
				player.start();
			if(command==stop)
			{
				player.stop();
			}
			if(command==up)
			{
				// Steps by 10 and clamps at 100; a level of 95 becomes 100.
				int i=control.getLevel()+10;
				if(i>100)
					i=100;
				control.setLevel(i);
			}
			if(command==down)
			{
				// Clamped at 0; a level of 5 becomes 0.
				int i=control.getLevel()-10;
				if(i<0)
					i=0;
				control.setLevel(i);
			}
			if(command==exit)
			{
				// Closes the player before the MIDlet signals that it has finished.
				destroyApp(true);
				this.notifyDestroyed();
			}
		}
		catch(Exception e)
		{
			display.setCurrent(new Alert("错误：",e.toString(),null,AlertType.ERROR));
		}
	}
}
