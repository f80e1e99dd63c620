package com.dalvolor.ddserver.installer;

import com.zerog.ia.api.pub.CustomCodeAction;
import com.zerog.ia.api.pub.InstallerProxy;
import com.zerog.ia.api.pub.UninstallerProxy;

import java.io.File;

/**
 * Deletes DD2dat.mdf and DD2log.ldf under $SQL_PATH$\Data on install and uninstall; uninstall also
 * sets $PACKAGENAME$ from the SQL product code.
 */
public class GetPackageName extends CustomCodeAction
{

	public void install(InstallerProxy ip){
		
		String SqlPath = ip.substitute("$SQL_PATH$");
		System.out.println("******* Trying to delete DD2dat.mdf **************"+SqlPath );
		SqlPath = charReplace(SqlPath, '\\',"//");
		System.out.println("********* MSSQL$DD2 Path: "+ SqlPath);
		String dd2MdfPath =SqlPath+"\\Data\\DD2dat.mdf";
		boolean deleted = deleteFile(dd2MdfPath);
				
		if(deleted){
			System.out.println("Successfully deleted DD2dat.mdf");
			}
		String dd2LdfPath =SqlPath+"\\Data\\DD2log.ldf";
		deleted = deleteFile(dd2LdfPath);
					
		if(deleted){
			System.out.println("Successfully deleted DD2log.ldf");
			}
	}
	
	/**
	 * Replaces each target with the whole string replacer; an empty input gives "".
	 */
	public String charReplace(String in,char target, String replacer)
	{
	String ret = "";
	for (int i=0; i < in.length(); i++)
	{
	if (in.charAt(i) == target)
		{
			 ret += replacer;
		}
		else
		{
		 ret += in.charAt(i);
		}
	}
	return ret;
	}
	
	public void uninstall(UninstallerProxy up) {
		// Get the current Product Id and compare it with the list of product ids to determine the name of the .msi file		
		
		String SqlPath = up.substitute("$SQL_PATH$");
		SqlPath = charReplace(SqlPath, '\\',"//");
		String dd2MdfPath =SqlPath+"\\Data\\DD2dat.mdf";
		boolean deleted = deleteFile(dd2MdfPath);
				
		if(deleted){
			System.out.println("Successfully deleted DD2dat.mdf");
			}
		String dd2LdfPath =SqlPath+"\\Data\\DD2log.ldf";
		deleted = deleteFile(dd2LdfPath);
					
		if(deleted){
			System.out.println("Successfully deleted DD2log.ldf");
			}
		
		// The product code needs at least two characters, or stripping its first and last throws
		// StringIndexOutOfBoundsException.
		String id = up.substitute("$SQL_Product_Code$");
		String installPath = up.substitute("$USER_INSTALL_DIR$");
		
		// Get rid of the {}
		id = id.substring(1,id.length()-1);		
		
		// With no break, the last matching code wins; with no match, $PACKAGENAME$ is left
		// unchanged.
		for (int i=0; i<ProdCode.length; i++) {
			if (id.indexOf(ProdCode[i])>-1) {				
				up.setVariable("$PACKAGENAME$",PackageName[i]);				
			}
		}
		//Delete the logfile created in Install Dir for Sql installation package
		installPath = charReplace(installPath, '\\',"//");
		String LogFilePath =installPath+"\\DDServer_InstallLog.log";
		deleted = deleteFile(LogFilePath);	
				
		if(deleted){
			System.out.println("Successfully deleted DDServer_InstallLog.log");
			}
		
	}

	public String getInstallStatusMessage() {
		return "Please wait...";
	}
	
	public String getUninstallStatusMessage() {
		return "Delete {";
	}
	
	/**
	 * True only if the file existed and was deleted; a missing file gives false, not an exception.
	 */
	private boolean deleteFile(String dirPath){
		String newDirPath = removeTrailingSlash(dirPath);
		File file = new File(newDirPath);
		boolean deleted = false;

		if( file.exists()){
			deleted = file.delete();
		}
		return deleted;
	}

	/**
	 * Removes the trailing slash if needed
	 * @return path with no trailing slash
	 */
	private String removeTrailingSlash(String path){
		if( path.endsWith("/")){
			path = path.substring(0,path.length()-1);
		}

		return path;
	}

	/**
	 * Index-aligned with PackageName: a match on ProdCode[i] selects PackageName[i], so order and
	 * length must stay in step.
	 */
	private static final String ProdCode[] = {
		"E09B48B5-E141-427A-AB0C-D3605127224A",
		"689404D2-1C94-44B3-9203-BEC5594FDA7A",
		"EFB70B01-B1F3-4960-AB69-4A280084A60C",
		"C2736CA7-76E1-4D0C-B590-483A7FFD18DA",
		"FE7E950B-220A-4182-B5CA-19397244DCFD",
		"7E5C338B-E77E-4CB4-9C1D-FB67B56B3B19",
		"F07E35BF-8B03-4777-9B5E-AE90E4FF0932",
		"C5B59406-E985-4187-84E8-68E2D9F89A47",
		"D7CE240C-0F3B-4C40-9278-C0B90E533652",
		"A519AE9C-7C79-4C5B-9127-8F46D648D5A4",
		"4541DA32-2108-43E9-9915-C71B9DE77048",
		"A5C1C914-4EF7-40ED-9BCE-FCEB4BB0C19D",
		"9FCE5BBD-D85F-4905-8A0C-12A3A86C2434",
		"F4E46404-2578-4955-B748-547957F08AB1",
		"B7300824-E68F-45F1-BAC1-5F15636C346F",
		"CD59EA85-6CBF-4C08-BE59-6C628B3D8F54"};
 
	private static final String PackageName[] = {
		"SqlRun01.msi",
		"SqlRun02.msi",
		"SqlRun03.msi",
		"SqlRun04.msi",
		"SqlRun05.msi",
		"SqlRun06.msi",
		"SqlRun07.msi",
		"SqlRun08.msi",
		"SqlRun09.msi",
		"SqlRun10.msi",
		"SqlRun11.msi",
		"SqlRun12.msi",
		"SqlRun13.msi",
		"SqlRun14.msi",
		"SqlRun15.msi",
		"SqlRun16.msi"};
}
