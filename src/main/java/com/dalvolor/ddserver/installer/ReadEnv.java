/*
 * Runs the platform's environment-listing command, parses its KEY=VALUE lines into Properties, and
 * during install compares the Tomcat and Java home variables with installer folders. A home
 * variable that already contains its folder sets the matching *_ADD$ variable to NO. It also
 * stores the drive prefix of $INSTALL_DRIVE_ROOT$; uninstall does nothing.
 */
package com.dalvolor.ddserver.installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Properties;

public class ReadEnv extends CustomCodeAction {

	/**
	 * Chooses the command by lowercased os.name: "windows 9" uses command.com, other names
	 * containing "nt" or "windows" use cmd.exe, anything else runs env.
	 */
	public static Properties getEnvVars()throws Throwable {
		Properties p = new Properties();
		Runtime runtime = Runtime.getRuntime();
		Process process = null;

		String osName = System.getProperty("os.name");
		osName = osName.toLowerCase();
		if (osName.indexOf("windows 9") > -1){
			process = runtime.exec("command.com /c set");
		}
		else if ((osName.indexOf("nt") > -1)
				|| (osName.indexOf("windows") > -1)){
			process = runtime.exec("cmd.exe /c set");
		}
		else{
			process = runtime.exec("env");
		}

		BufferedReader br = new BufferedReader
		(new InputStreamReader(process.getInputStream()));
		String line;

		while( (line = br.readLine()) != null ) {
			// KEY=VALUE
			int idx = line.indexOf('=');
			// continuation lines of multi-line values carry no '='
			if (idx < 0) {
				continue;
			}
			// Splits at the first '=' only, so a value containing '=' stays whole; a repeated key
			// keeps the last value read.
			p.setProperty(line.substring(0,idx), line.substring(idx+1));
	
		}
		br.close();
		// Waits only after the output is fully read, so the child is not left blocked on a full
		// pipe.
		process.waitFor();
		return p;
	}
    
    public void install(InstallerProxy ip) {
        try {
          	   Properties p = getEnvVars();
                           
                String CATALINA_HOME = null;
        	    String TOMCAT_HOME = null;
        	    String JDK_HOME = null;
        	    String MY_INSTALL_DRIVE_ROOT = null;
        	    
        	    //Out put properties
        		CATALINA_HOME = p.getProperty("CATALINA_HOME");
        		TOMCAT_HOME = p.getProperty("TOMCAT_HOME");
        		JDK_HOME = p.getProperty("JAVA_HOME");
        		String MagicFolder = ip.substitute("$USER_MAGIC_FOLDER_1$");
        		String JavaMagicFolder = ip.substitute("$USER_INSTALL_DIR$");
        		    		
        		if (CATALINA_HOME !=null){
        			int catpos = CATALINA_HOME.indexOf(MagicFolder);
        			if(catpos >-1){
        				ip.setVariable("$CATALINA_HOME_ADD$","NO");
        			}
        		}
        		if (TOMCAT_HOME !=null){
        			int tompos = TOMCAT_HOME.indexOf(MagicFolder);
        			if(tompos >-1){
        				ip.setVariable("$TOMCAT_HOME_ADD$","NO");
        			}
        		}
        		
        			
        		if (JDK_HOME !=null){
        			int javapos = JDK_HOME.indexOf(JavaMagicFolder);
        			if(javapos >-1){
        				ip.setVariable("$JDK_HOME_ADD$","NO");
        			}
        		}
        		String InstallDrive = ip.substitute("$INSTALL_DRIVE_ROOT$");
        		// Keeps the text before the first backslash, so "C:\Program Files" gives "C:";
        		// with no backslash, substring throws and the catch below handles it.
        		int pos = InstallDrive.indexOf("\\");
        		MY_INSTALL_DRIVE_ROOT = InstallDrive.substring(0,pos);
        		ip.setVariable("$MY_INSTALL_DRIVE_ROOT$",MY_INSTALL_DRIVE_ROOT);
            
        } 
        catch (Throwable t){
        	// Any failure stops the remaining steps and is only printed, so the install goes on.
        	t.printStackTrace();
        }
            
        
       
    }
  
    
    public void uninstall(UninstallerProxy up) {
        
    }
    
    public String getInstallStatusMessage() {
        return "Checking Port Number...";
    }
    
    public String getUninstallStatusMessage() {
        return "";
    }
}
